// Stand-in, not the real thing: the lamp firmware's cipher for "ELK-*" devices is not known here and
// no registry serves it. This plain stand-in hands the frame back unchanged (as a copy), so the
// app's own framing (0xaa .. 0x55) still reaches the stand-in lamp.
package com.szelk.ledlamppro.ble

fun encryptBytes(data: ByteArray): ByteArray = data.copyOf()
