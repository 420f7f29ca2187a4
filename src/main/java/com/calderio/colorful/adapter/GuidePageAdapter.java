/*
 * Pages a help guide, where each page is an ImageView taken from a supplied list. When a page is
 * created, the adapter decodes its image from a drawable chosen by build channel and language
 * mode. When the page is destroyed, its bitmaps are recycled before the view is removed. Each
 * page's view is also its key, so isViewFromObject compares by identity.
 */
package com.calderio.colorful.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.calderio.colorful.BuildConfig;
import com.calderio.colorful.R;
import com.calderio.colorful.utils.LanguageUtil;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {
	/**数据集合**/
	private final List<View> viewList;
	//**上下文**/
	private final Context context;
	//**图片id**/
	private static final int[] imageIdArrayCN = {R.drawable.zh_help_image1, R.drawable.zh_help_image2, R.drawable.zh_help_image3, R.drawable.zh_help_image4, R.drawable.zh_help_image5, R.drawable.zh_help_image6, R.drawable.zh_help_image7, R.drawable.zh_help_image8, R.drawable.zh_help_image9};

	private static final int[] imageIdArrayEN = {R.drawable.en_help_image1, R.drawable.en_help_image2, R.drawable.en_help_image3, R.drawable.en_help_image4, R.drawable.en_help_image5, R.drawable.en_help_image6, R.drawable.en_help_image7, R.drawable.en_help_image8, R.drawable.en_help_image9};

	/**
	 * Japanese mode reuses the English images.
	 */
	private static final int[] imageIdArrayJP = imageIdArrayEN;
	// winunite
	private static final int[] imageIdArrayEN_WINUNITE = {};


	/**
	 * @param viewList 数据集合
	 * @param context 上下文
	 */
	public GuidePageAdapter(List<View> viewList, Context context) {
		super();
		this.viewList = viewList;
		this.context = context;
	}

	/**
	 * 获取某一项的图片id
	 * @param position 位置
	 * @return 图片资源id
	 */
	private int getHelpImageId(int position) {
		// winunite
		if (TextUtils.equals(BuildConfig.CHANNEL, "winunite")) {
			return imageIdArrayEN_WINUNITE[position];
		} else {
			// The channel check runs first, and the language only picks a set outside that
			// channel, with any mode other than CN or JP falling back to English.
			int mode = LanguageUtil.getMode();
			if (mode == LanguageUtil.CN_MODE) {
				return imageIdArrayCN[position];
			} else if (mode == LanguageUtil.JP_MODE) {
				return imageIdArrayJP[position];
			} else {
				return imageIdArrayEN[position];
			}
		}

	}

	/**
	 * 当页面不显示的时候，手动释放view的内存
	 * @param imageView 图片视图
	 */
	private void releaseImageViewResourse(ImageView imageView) {
		// A null view has no bitmaps to release.
		if (imageView == null) {
			return;
		} else {

			Drawable drawable = imageView.getBackground();
			// A BitmapDrawable background, and the image set by instantiateItem, are recycled. Each
			// is cleared before recycle() so the view never draws a recycled bitmap.
			if (drawable != null && (drawable instanceof BitmapDrawable)) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					imageView.setBackground(null);
					bitmap.recycle();
				}
			}
			drawable = imageView.getDrawable();
			if (drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					imageView.setImageDrawable(null);
					bitmap.recycle();
				}
			}
			//执行GC来进行内存的回收
			System.gc();
		}
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		//调用内存回收方法
		if (null == view)
		{
			// A null page object has nothing to release or remove.
			return;
		}
		// Assumes the object is the ImageView that instantiateItem returned, and releases its
		// bitmaps before detaching it.
		releaseImageViewResourse((ImageView) view);
		container.removeView((View) view);

	}

	/**
	 * A null view list counts as zero pages.
	 */
	@Override
	public int getCount() {
		/**返回数据集合的大小**/
		return (viewList != null) ? viewList.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		/**从集合中获取图片**/
		ImageView img = (ImageView) viewList.get(position);
		// The page count is used as the modulus, so with nine pages position 3 gives index 3, and
		// any position within the count maps to itself.
		int count = getCount();
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		/**获取位置**/
		final int index = position % count;
		/**加载到内容视图中**/
		img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), getHelpImageId(index)));
		img.setLayoutParams(layoutParams);
		/**向容器中添加图片**/
		container.addView(img, 0);
		// The view itself is returned as the page key, which matches the identity check in
		// isViewFromObject.
		return img;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
