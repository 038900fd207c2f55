/*
 * Shows three drawable pictures, one per page, in a ViewPager. onCreate sets the pager layout and
 * gives it an inner adapter that reads the outer images array, so the array's length is the page
 * count and a page's index picks its picture.
 */
package com.evnenia.vedicmantrawillpower;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Picture gallery opened from the info page: one picture a page, swiped in a ViewPager.
 */
public class GalleryActivity extends Activity
{
	int[] images = { R.drawable.wal, R.drawable.one140, R.drawable.office };

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_pager);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new ImagePagerAdapter());
	}

	class ImagePagerAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return images.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// The key object for a page is the page view that instantiateItem returns, so an
			// identity check matches a view to its page.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View page = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.images_galary_item, container, false);
			ImageView imageView = (ImageView) page.findViewById(R.id.imageView1);
			imageView.setImageResource(images[position]);
			// The adapter has to attach the page to the container itself. destroyItem later
			// removes that same view when the pager drops the page.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
		}
	}
}
