/*
 * Binds a list of blog comments to rows of the blog_list_row layout, reusing recycled rows through
 * a view cache kept in each row's tag. Each row shows the user id, an avatar fetched through a
 * lazy image loader, the nickname, a relative time, a source line, and the comment text. The
 * comment text is cut to 140 characters and its bracketed emote codes are replaced by inline
 * images. getCount reports zero until setDataSource supplies a list, so no rows are built before
 * then. A listener given to setListener is attached to every row's head layout.
 */
package com.elvora.glshaoguan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvora.glshaoguan.R;
import com.elvora.glshaoguan.control.LinearLayoutForListView;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.DateTime;
import com.elvora.glshaoguan.util.EmotesConfig;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.vo.BlogCommentVO;

import java.util.ArrayList;
import java.util.Date;

public class BlogCommentDataAdapter extends BaseAdapter {
    private final static String TAG = "BlogCommentDataAdapter";
    
	private Context mContext;
	private ArrayList<BlogCommentVO> mList;	
	private LazyImageLoader mLazyImageLoader;
	private String filePath = Constants.KEY_ICON_PATH;
	
	/**
	 * Stays null until setListener is called; the same listener object is shared by every row's
	 * head layout.
	 */
	View.OnClickListener listener = null;
	
	public BlogCommentDataAdapter(Context ctx,LinearLayoutForListView listview){
		mContext = ctx;
		mLazyImageLoader = new LazyImageLoader(true,filePath);
	}

	public void setDataSource(ArrayList<BlogCommentVO> list){
		// The list is kept by reference, not copied, so later changes to it appear only after the
		// adapter is told to refresh.
		mList = list;
	}

	public void setListener(android.view.View.OnClickListener listener) {
		this.listener = listener;
	}

	public ArrayList<BlogCommentVO> getDataSource(){
	return mList;
	}
	

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        return (mList == null || position < 0 || position >= mList.size()) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when the list changes.
        return position;
    }	
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		BlogCommentViewCache viewCache;
		
		// A row is inflated and given a new cache only the first time; a recycled row brings its
		// cache back through its tag.
		if(rowView == null){ 
			rowView = (LinearLayout) View.inflate (mContext, R.layout.blog_list_row, null); 				
			viewCache = new BlogCommentViewCache(rowView); 
			rowView.setTag(viewCache); 				
		} 
		else { 				
			viewCache = (BlogCommentViewCache) rowView.getTag(); 				
		}
		// There is no bounds or null check here; this relies on the list only asking for positions
		// below getCount.
		BlogCommentVO row = mList.get(position);
		
		//用户Id
		TextView uIdText = viewCache.getUIdText();
		uIdText.setText(String.valueOf(row.getUid()));
		
		//头部布局
		LinearLayout headLayout = viewCache.getHeadLayout();
		headLayout.setOnClickListener(listener);
		
		String imageUrl = row.getAvatar();
		final ImageView imageView = viewCache.getUserHeadImage();
		// The image view's tag is set to this row's URL before loading, so the callback can tell
		// whether the row has since been rebound.
		imageView.setTag(imageUrl);
		imageView.setImageResource(R.drawable.loading);
		
		// A non-null return is a cached drawable and is shown at once. With null, the loading
		// placeholder stays until the callback supplies the image.
		Drawable cachedImage = mLazyImageLoader.loadDrawable(imageUrl,
				true, new LazyImageLoader.LazyImageCallback() {
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						// Rows recycled to another URL no longer carry this tag, so a late image
						// never lands on the wrong row.
						if (imageDrawable != null && imageUrl.equals(imageView.getTag())) {
							imageView.setImageDrawable(imageDrawable);
						}
					}
				});
		if (cachedImage == null) {
			imageView.setImageResource(R.drawable.loading);
		}
		else {
			imageView.setImageDrawable(cachedImage);
		}		
		
		// Comment rows never show a thumbnail, so it is hidden on every bind, including on
		// recycled rows.
		viewCache.getThumbnailImage().setVisibility(View.GONE);
		
		TextView text = viewCache.getUserName();
		text.setText(row.getNickname());
		
		text = viewCache.getDateTime();
		// The dateline is passed to Date as epoch milliseconds and then turned into a
		// relative-time string.
		text.setText(DateTime.getHowLongStr(new Date(row.getDateline())));
		
		text = viewCache.getContent();
		// The content view must be cleared first because setHtmlData only appends; otherwise a
		// recycled row would keep its old text.
		text.setText("");
		String tempContent = row.getComment();
		// A 200-character comment becomes its first 140 characters plus "...", 143 in all. The cut
		// can split an emote code, and the unmatched "[" is then shown as plain text.
		if (tempContent.length() > 140) {
			tempContent = tempContent.substring(0, 140) + "...";				
		}
		setHtmlData(tempContent, text);
		
		text = viewCache.getFormSrc();
		text.setText(CString.format(mContext.getString(R.string.menuSource),row.getSrctype()));
		return rowView;
	}
	
	/**
	 * Inline images are resolved from the img src, which setHtmlData fills with a decimal drawable
	 * resource id. The bounds are set to the intrinsic size because a drawable with empty bounds
	 * draws nothing in the span.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {  
	    @Override  
	    public Drawable getDrawable(String source) {  
	        int id = Integer.parseInt(source);  
	        Drawable d = mContext.getResources().getDrawable(id);  
	        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());  
	        return d;  
	    }  
	};
	
	/**
	 * Consumes the string one bracket pair at a time and recurses on what follows. It finds the
	 * first "[" and the first "]" at or after it. If the text between them is a known emote, the
	 * text before it is appended, then the image. An unknown code is appended literally. For
	 * "ab[x]cd" with [x] known, "ab" and the image are appended, then "cd" is recursed on; it has
	 * no "[" and is appended as is. A remainder made only of whitespace is dropped.
	 */
	private void setHtmlData(String value,TextView mytext) {
		String nextString = "";
		int begin = value.indexOf("[");
		int end = value.indexOf("]", begin);
		if(begin==-1  || end ==-1){
			mytext.append(value);
		}else{	
			String iconDesc = value.substring(begin,end+1);
			int bitMapFileId = EmotesConfig.getBitMapFileID(iconDesc);
			if(bitMapFileId!=-1){
				String text = value.substring(0, begin);
				if(!text.equalsIgnoreCase("")){
					mytext.append(text);
				}
				mytext.append(Html.fromHtml("<img src='" + bitMapFileId + "'/>", imageGetter, null));
			}else{
				String text = value.substring(0, end+1);
				if(!text.equalsIgnoreCase("")){
					mytext.append(text);
				}
			}
			nextString = value.substring(end+1, value.length());
		}
		if(!nextString.trim().equals("")){
			setHtmlData(nextString,mytext);
		}
	}	

	/**
	 * Looks up each child view at most once per row through findViewById and keeps the reference,
	 * so rebinding a recycled row costs no further lookups.
	 */
	public class BlogCommentViewCache {
		private View baseView;
		private ImageView thumbnailImageShow;
		private ImageView userImageHeard;
		private TextView lblUserName;
		private TextView lblDateTime;
		private TextView lblContent;
		private TextView lblForwardContent;
		private TextView lblSrc;
		

		private TextView lblCommentCount;
		private TextView lblForwardCount;
		private ImageView imageThumbComment;
		private ImageView imageThumbForward;
		private TextView uIdText;
		private LinearLayout headLayout;
		
		
		public LinearLayout getHeadLayout(){
			if(this.headLayout == null){
				headLayout =  (LinearLayout) baseView.findViewById(R.id.head_layout);
			}
			return headLayout;
		}
		
		public TextView getUIdText(){
			if(this.uIdText == null){
				uIdText =  (TextView) baseView.findViewById(R.id.uIdText);
			}
			return uIdText;
		}
		
		public BlogCommentViewCache(View v) {
			this.baseView = v;
		}

		public ImageView getThumbnailImage() {
			if (thumbnailImageShow == null) {
				thumbnailImageShow = (ImageView) baseView.findViewById(R.id.thumbialImage);
			}
			return thumbnailImageShow;
		}
		
		public ImageView getUserHeadImage() {
			if (userImageHeard == null) {
				userImageHeard = (ImageView) baseView.findViewById(R.id.userImageIcon);
			}
			return userImageHeard;
		}
		
		public TextView getUserName() {
			if (lblUserName == null) {
				lblUserName = (TextView) baseView.findViewById(R.id.lblUserTitle);
			}
			return lblUserName;
		}
		
		public TextView getDateTime() {
			if (lblDateTime == null) {
				lblDateTime = (TextView) baseView.findViewById(R.id.lblDateTime);
			}
			return lblDateTime;
		}
		
		public TextView getContent() {
			if (lblContent == null) {
				lblContent = (TextView) baseView.findViewById(R.id.lblContent);
			}
			return lblContent;
		}
		
		public TextView getForwardContent() {
			if (lblForwardContent == null) {
				lblForwardContent = (TextView) baseView.findViewById(R.id.lblForwardContent);
			}
			return lblForwardContent;
		}
		
		public TextView getFormSrc() {
			if (lblSrc == null) {
				lblSrc = (TextView) baseView.findViewById(R.id.lblSrc);
			}
			return lblSrc;
		}
		
		
		public TextView getCommentCount() {
			if (lblCommentCount == null) {
				lblCommentCount = (TextView) baseView.findViewById(R.id.lblCommentsNums);
			}
			return lblCommentCount;
		}
		
		public TextView getForwardCount() {
			if (lblForwardCount == null) {
				lblForwardCount = (TextView) baseView.findViewById(R.id.lblForwardNums);
			}
			return lblForwardCount;
		}
	}
}
