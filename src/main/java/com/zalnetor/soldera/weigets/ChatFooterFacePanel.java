/*
 * Builds a swipeable panel of face icons. fillPanel splits an array of drawable ids into pages of
 * columns×rows cells, keeping the last cell of each page for the delete id. For each page it
 * creates one GridView and one indicator ImageView. FacePagerAdapter hands these prebuilt grids to
 * the ViewPager, and FacePageChangeListener moves the focused indicator background when a page is
 * selected. The constructor inflates the layout and finds the pager and indicator row, so it must
 * run before fillPanel uses them.
 */
package com.zalnetor.soldera.weigets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnetor.soldera.R;

import java.util.ArrayList;

public class ChatFooterFacePanel extends LinearLayout {
	private ViewPager mViewPager = null;
	private ArrayList<GridView> mPages = new ArrayList<GridView>();
	private ArrayList<int[]> mResPages = new ArrayList<int[]>();
	private ImageView[] mIndecIcons = null;
	private ViewGroup mFacePanel = null;
	private LinearLayout mIndecatorPanel = null;
	private Context mContext;
	private int maxColumns = 0;
	private int maxRows  = 0;
	private int mResDelId = 0;

	public ChatFooterFacePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// fillPanel divides by columns×rows − 1, so the product of these two resource values must
		// be greater than one.
		maxColumns = getResources().getInteger(R.integer.face_grid_columns);
		maxRows = getResources().getInteger(R.integer.face_grid_rows);
		mFacePanel = (LinearLayout)View.inflate(mContext, R.layout.chat_footer_face_panel, null);
		mViewPager= (ViewPager)mFacePanel.findViewById(R.id.vp_chat_footer_act_panel);
		mIndecatorPanel = (LinearLayout)mFacePanel.findViewById(R.id.ll_chat_footer_act_indecator);
		// The inflated layout becomes the only child of this LinearLayout; the pager and indicator
		// row live inside it.
		addView(mFacePanel);
	}

	public ChatFooterFacePanel(Context context) {
		this(context,null);
	}
	
	/**
	 * Splits the face resources into grid pages; each page ends with the delete cell.
	 */
	public void fillPanel(int[] resId,int resIdDel, AdapterView.OnItemClickListener listener){
		mResDelId = resIdDel;
		// One cell per page is reserved for the delete button, so each page holds columns×rows − 1
		// faces.
		int pageModNum =  maxColumns * maxRows-1;
		int page = resId.length/pageModNum;
		// Rounds the page count up: with 7 columns and 3 rows (20 faces per page), 45 ids give
		// 45/20 = 2 full pages plus a partial one, so 3 pages. An empty array gives 0 pages and an
		// empty pager.
		if(resId.length%(maxColumns * maxRows-1) != 0)page+=1;
		mIndecIcons = new ImageView[page];		
		Log.d("fillPanel", "page total = " + page +" max number "+
				(maxColumns * maxRows-1));
		for(int index =0; index< page; index++){
			int resPageLength = pageModNum;
			// The last page takes the remainder: for 45 ids, index 2 gets 45 − 2×20 = 5 faces.
			// When the length divides evenly, the last page is full.
			if(index ==(page-1))resPageLength = resId.length - index*pageModNum;
			Log.i("fillPanel", "cells total" + resId.length +" ;cell size "+ resPageLength);
			int[] resPage = new int[resPageLength+1];
			for(int j =0; j<resPage.length-1; j++){
				resPage[j] = resId[j + index*pageModNum];
			}
			// The extra slot after the faces holds the delete id, so delete is always the final
			// cell of every page.
			resPage[resPageLength] = resIdDel;
			ImageView iv = new ImageView(mContext);
			// The pager starts on page 0, so only the first indicator begins focused.
			if(index == 0)iv.setBackgroundResource(R.drawable.chat_iv_com_page_indicator_focused);
			else
				iv.setBackgroundResource(R.drawable.chat_iv_com_page_indicator_normal);
			mIndecIcons[index] = iv;
			mIndecatorPanel.addView(iv);
			GridFaceAdapter adapter = new GridFaceAdapter(resPage);
			GridView gridView = (GridView)View.inflate(mContext, R.layout.chat_footer_face_gridview, null);
			// GridFaceAdapter.getView casts this tag back to Integer, so every grid must carry it
			// before its cells are laid out.
			gridView.setTag(Integer.valueOf(index));
			gridView.setNumColumns(maxColumns);
			gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			gridView.setAdapter(adapter);
			// All pages share one listener; the position it receives is page-local, while the
			// clicked cell's tag holds the drawable id.
			gridView.setOnItemClickListener(listener);
			mPages.add(gridView);
			
		}
		mViewPager.setAdapter(new FacePagerAdapter());
		mViewPager.setOnPageChangeListener(new FacePageChangeListener());
	}
	
	/**
	 * Serves one page's ids; getItem and getItemId both return the position, so the drawable id is
	 * reached through each cell view's tag.
	 */
	class GridFaceAdapter extends BaseAdapter{
		int[] mResId;

		public GridFaceAdapter(int[] resId) {
			mResId = resId;
		}

		@Override
		public int getCount() {
			return mResId.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int mPosition, View convertView, ViewGroup parent) {
			int pageId = 0;
			LinearLayout iconViewLayout;
			Log.i("GridFaceAdapter", "parent grid tag " + parent.getTag());
			// Depends on the Integer page index that fillPanel sets as the grid's tag.
			pageId = (Integer)parent.getTag();
			
			ImageView imgView = null;
			// Inflates a cell layout only when the grid offers no recycled view; otherwise it
			// reuses convertView and looks up its image again.
			if (convertView == null) {
				iconViewLayout = (LinearLayout) View.inflate(mContext, R.layout.chat_footer_grid_face, null);
				imgView = (ImageView) iconViewLayout.findViewById(R.id.iv_chat_footer_face);
				imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} else {
				iconViewLayout = (LinearLayout)convertView;
				imgView = (ImageView) iconViewLayout.findViewById(R.id.iv_chat_footer_face);
			}

			imgView.setImageResource(mResId[mPosition]);
			// The tag carries the drawable id, so a click handler can read which drawable was
			// touched, the delete id included.
			iconViewLayout.setTag(Integer.valueOf(mResId[mPosition]));
			
			return iconViewLayout;
		}

	}
	
	/**
	 * Pages are built ahead of time. instantiateItem adds the stored grid to the pager and returns
	 * that same view as its key. isViewFromObject then matches by identity, and destroyItem only
	 * detaches the grid, which stays in mPages for reuse.
	 */
	class FacePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			Log.d("FacePagerAdapter", "page size = " +mPages.size());
			return mPages.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mPages.get(position));
			Log.d("FacePagerAdapter", "getInstance index = " + position);
			return mPages.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);

		}


	}
	class FacePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
			Log.i("FacePageChangeListener", "OnPageChangeListener " + state);

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			Log.i("FacePageChangeListener", "onPageScrolled " + position+";"+positionOffset+";"+positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			// Resets every indicator to normal and focuses only the one at the selected position.
			for(int i=0; i<mIndecIcons.length;i++){
				if(i==position) mIndecIcons[i].setBackgroundResource(R.drawable.chat_iv_com_page_indicator_focused);
				else mIndecIcons[i].setBackgroundResource(R.drawable.chat_iv_com_page_indicator_normal);
			}
		}

	};



}
