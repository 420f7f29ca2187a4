/*
 * Packs and unpacks eight 12-bit values between a 12-byte form and a 16-byte form, in which each
 * value fills the high 12 bits of a byte pair and leaves a zero low nibble. The two converters are
 * inverses on those 12 bits. isContains and isEquals repeat the unpacking step inline to compare
 * the unpacked values with a command.
 */
package com.calderio.colorful.utils;

public class CompressUtil {

    /**
     * 12位转16位
     * @param in 12位数组
     * @param out 16位数组
     */
    public static void convert12to16(byte[] in,byte[] out){
        // Too-short arrays return without writing out; bytes beyond the first 12 of in and the
        // first 16 of out are left alone.
        if(in.length<12|| out.length<16){
            return;
        }
        boolean isOdd = true;
        // Each two loop passes consume three input bytes: in AB CD EF (hex) gives out AB C0 DE F0,
        // that is, the values ABC and DEF.
        for(int i = 0,j = 0;i < 16;i+=2){
            if (isOdd) {
                out[i] = in[j];
                out[i+1] = (byte) (in[j+1] & 0xF0);
                ++j;
            }else {
                out[i] = (byte) ((in[j]&0xF)<<4);
                out[i] = (byte) (out[i] | (byte)((in[j+1]&0xF0)>>4));
                out[i+1] = (byte) ((in[j+1]&0xF)<<4);
                j += 2;
            }
            isOdd = !isOdd;
        }
    }

    /**
     * 16位转12位
     * @param in 16位数组
     * @param out 12位数组
     */
    public static void convert16to12(byte[] in,byte[] out){
        if(in.length<16 || out.length<12){
            return;
        }
        boolean isOdd = true;
        for(int i = 0,j = 0;i < 16;i+=2){
            if (isOdd) {
                out[j] = in[i];
                // This byte is assigned rather than combined, so the next pass must OR the
                // following nibble into it; reversing the example, AB C0 DE F0 gives back AB CD
                // EF.
                out[j+1] = (byte) (in[i+1] & 0xF0);
                ++j;
            }else {
                //高8位右移4后，填充到上一字节的低4位
                out[j] |= (byte)((in[i]>>4)&0xF);
                //高8位的低4位与低8位的高4位拼成下一字节
                out[j+1] = (byte) ((in[i]&0xF)<<4);
                out[j+1] = (byte) (out[j+1] | (byte)((in[i+1]&0xF0)>>4));
                j += 2;
            }
            isOdd = !isOdd;
        }
    }


    /**
     * 12位数组转16位后，判断是否包含指定命令
     * @param in 12位数组
     * @param outCmdOne 要查找的命令（取前两个字节）
     */
    public static boolean isContains(byte[] in,byte[] outCmdOne){
        byte[] out = new byte[16];
        if(in.length<12|| outCmdOne.length<2){
            return false;
        }
        boolean isOdd = true;
        for(int i = 0,j = 0;i < 16;i+=2){
            if (isOdd) {
                out[i] = in[j];
                out[i+1] = (byte) (in[j+1] & 0xF0);
                ++j;
            }else {
                out[i] = (byte) ((in[j]&0xF)<<4);
                out[i] = (byte) (out[i] | (byte)((in[j+1]&0xF0)>>4));
                out[i+1] = (byte) ((in[j+1]&0xF)<<4);
                j += 2;
            }
            isOdd = !isOdd;
            // Matches per unpacked value, and only the first two command bytes count, with the low
            // nibble of the second masked off.
            if (out[i] == outCmdOne[0] && out[i+1] == (byte) (outCmdOne[1] & 0xF0) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 12位数组转16位后，判断是否与目标命令一致
     * @param outCmdSuccess 16位目标命令
     * @param inSource 12位数组
     */
    public static boolean isEquals(byte[] outCmdSuccess,byte[] inSource){
        byte[] out = new byte[16];
        if(inSource.length<12){
            return false;
        }
        boolean isOdd = true;
        for(int i = 0,j = 0;i < 16;i+=2){
            if (isOdd) {
                out[i] = inSource[j];
                out[i+1] = (byte) (inSource[j+1] & 0xF0);
                ++j;
            }else {
                out[i] = (byte) ((inSource[j]&0xF)<<4);
                out[i] = (byte) (out[i] | (byte)((inSource[j+1]&0xF0)>>4));
                out[i+1] = (byte) ((inSource[j+1]&0xF)<<4);
                j += 2;
            }
            isOdd = !isOdd;
            // Compares value by value and stops at the first mismatch; outCmdSuccess is read at
            // indices 0 to 15, so it needs 16 bytes.
            if (out[i] != outCmdSuccess[i]){
                return false;
            }
            if (out[i+1] != (byte) (outCmdSuccess[i+1] & 0xF0) ){
                return false;
            }
        }
        return true;
    }
}
