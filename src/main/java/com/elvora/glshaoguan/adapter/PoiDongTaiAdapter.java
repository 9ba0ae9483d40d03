/*
 * Fills a ListView with rows of four kinds, chosen by each WeiboVO's mention type, all drawn into
 * the same row layout. getView inflates a row or reuses a recycled one, finds the row's view
 * holder in its tag, and passes the holder to one builder per kind. Each builder sets the name,
 * relative time, source, counts, location label and avatar, and may show a quoted post in the sub
 * layout. Text goes through setHtmlData, which turns bracketed emote codes into inline images and
 * colours #topic# and @name runs. The two decoders write their results into two shared string
 * fields.
 */
package com.elvora.glshaoguan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvora.glshaoguan.R;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.DateTime;
import com.elvora.glshaoguan.util.EmotesConfig;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.vo.WeiboVO;

import java.util.ArrayList;
import java.util.Date;

public class PoiDongTaiAdapter extends BaseAdapter {

	private static final String TAG = "WeiboDataAdapter";
	private ArrayList<WeiboVO> mList = null;
	private Context mContext = null;
	/**
	 * When true, every builder hides the comment and forward count labels.
	 */
	private boolean hasOpenBlogIcon = false;
	private StringBuffer sb = null;
	/**
	 * Set through setListener and attached to the head layout of every row that a builder fills.
	 */
	View.OnClickListener listener = null;
	private LazyImageLoader mLazyImageLoader;
	private String filePath = Constants.KEY_ICON_PATH;
	/**
	 * Scratch fields shared by the two recursive decoders; each holds the last combined result its
	 * decoder built.
	 */
	String htmlUsetText;
	String htmlThemeText;

	public PoiDongTaiAdapter(Context ctx, ListView listView) {
		mContext = ctx;
		// A single image loader serves every row, so any drawable it caches is shared across
		// recycled rows.
		mLazyImageLoader = new LazyImageLoader(true, filePath);

	}

	public void setHasBlogIcon(boolean b) {
		this.hasOpenBlogIcon = b;
	}

	/**
	 * A null list is ignored and the previous list is kept. The list is kept by reference, and
	 * this method does not notify observers, so the caller must call notifyDataSetChanged.
	 */
	public void setDataSource(ArrayList<WeiboVO> list) {
		if (list != null) {
			this.mList = list;
		}
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns 0 until a list is set, so the ListView never calls getView while mList is null.
	 */
	public int getCount() {

		return mList == null ? 0 : mList.size();

	}

	public Object getItem(int position) {

		// Returns null for a negative or too-large position instead of throwing.
		if (mList != null && position >= 0 && position < mList.size()) {
			return mList.get(position);
		}
		return null;

	}

	public long getItemId(int position) {

		return position;

	}

	/**
	 * View holder stored as the row's tag. Each getter looks up its child view by id on first use
	 * and keeps it, so a recycled row does no further findViewById calls for that child.
	 */
	private final class WeiboRowViewCache {

		private View baseView;
		private TextView lblUserName;
		private TextView lblDateTime;
		private TextView lblContent;
		private TextView lblForwardContent;
		private TextView lblSrc;
		private TextView lblCommentCount;
		private TextView lblForwardCount;
		private TextView lblForwardCommentsTransmits;
		private TextView uIdText; 
		private ImageView userImageHeard;
		private ImageView thumbnailImageShow;
		private ImageView blogTypeImage;
		private TextView lblCurrentLoc;
		private LinearLayout subLayout;
		private LinearLayout headLayout;
		public LinearLayout getHeadLayout() {
			if (headLayout == null) {
				headLayout = (LinearLayout) baseView
						.findViewById(R.id.head_layout);
			}
			return headLayout;
		}
		
		public TextView getUIdText() {
			if (uIdText == null) {
				uIdText = (TextView) baseView.findViewById(R.id.uIdText);

			}
			return uIdText;
		}
		
		public LinearLayout getSubLayout() {
			if (subLayout == null) {
				subLayout = (LinearLayout) baseView
						.findViewById(R.id.subLayout);

			}
			return subLayout;
		}

		public ImageView getBlogTypeImageIcon() {

			if (blogTypeImage == null) {
				blogTypeImage = (ImageView) baseView
						.findViewById(R.id.blogTypeThumbialImage);

			}
			return blogTypeImage;
		}

		public TextView getCurrentLocation() {

			if (lblCurrentLoc == null) {
				lblCurrentLoc = (TextView) baseView
						.findViewById(R.id.lblCurrentLocation);

			}
			return lblCurrentLoc;
		}

		public WeiboRowViewCache(View v) {
			baseView = v;
		}

		public ImageView getThumbnailImage() {

			if (thumbnailImageShow == null) {

				thumbnailImageShow = (ImageView) baseView
						.findViewById(R.id.thumbialImage);

			}
			return thumbnailImageShow;
		}

		public ImageView getUserHeadImage() {

			if (userImageHeard == null) {

				userImageHeard = (ImageView) baseView
						.findViewById(R.id.userImageIcon);

			}
			return userImageHeard;
		}

		public TextView getUserName() {

			if (lblUserName == null) {

				lblUserName = (TextView) baseView
						.findViewById(R.id.lblUserTitle);

			}
			return lblUserName;
		}

		public TextView getDateTime() {

			if (lblDateTime == null) {

				lblDateTime = (TextView) baseView
						.findViewById(R.id.lblDateTime);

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

				lblForwardContent = (TextView) baseView
						.findViewById(R.id.lblForwardContent);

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

				lblCommentCount = (TextView) baseView
						.findViewById(R.id.lblCommentsNums);

			}
			return lblCommentCount;
		}

		public TextView getForwardCount() {

			if (lblForwardCount == null) {

				lblForwardCount = (TextView) baseView
						.findViewById(R.id.lblForwardNums);

			}
			return lblForwardCount;
		}

	}

	/**
	 * Only positions below getCount reach this method, so mList.get(position) is in range.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		WeiboRowViewCache viewCache;
		View rowView = convertView;
		// A new row is inflated without a parent and gets a fresh holder as its tag. A recycled
		// row brings back the holder it was given when it was first inflated.
		if (rowView == null) {
			rowView = (LinearLayout) View.inflate(mContext,
					R.layout.poi_dongtai_item, null);
			viewCache = new WeiboRowViewCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (WeiboRowViewCache) rowView.getTag();
		}

		WeiboVO row = mList.get(position);
		// Type 0 fills from the post's own fields, 1 adds a forward label, 2 uses the comment_
		// fields and 3 uses the favorite_ fields. Any other value leaves the recycled row's
		// previous content in place, except for the blog-type icon.
		int mention_type = row.getMention_type();
		// Only plain posts show the blog-type icon, so it is hidden for every row first.
		viewCache.getBlogTypeImageIcon().setVisibility(View.GONE);
		if (mention_type == 0) {
			buidWeibo(viewCache, row, rowView);
		} else if (mention_type == 1) {
			buidZhuanbo(viewCache, row, rowView);
		} else if (mention_type == 2) {
			buidDianPing(viewCache, row, rowView);
		} else if (mention_type == 3) {
			buidZan(viewCache, row, rowView);
		}

		return rowView;
	}

	/**
	 * 微博信息
	 */
	private void buidWeibo(final WeiboRowViewCache viewCache, WeiboVO row,
			final View rowView) {
		// The post's own fields feed the header. getDateline is passed to new Date, which takes
		// milliseconds, and DateTime turns that into a relative time string.
		TextView text = viewCache.getUserName();
		text.setText(row.getNickname());

		text = viewCache.getDateTime();
		text.setText(DateTime.getHowLongStr(new Date(row.getDateline())));

		text = viewCache.getContent();
		// Cleared first because setHtmlData only appends. Without this, a recycled row would keep
		// the text of the post it showed before.
		text.setText("");

		String tempContent = row.getContent();
		// A 200-char post becomes its first 140 chars plus "...", which is 143 chars in all.
		if (tempContent.length() > 140) {
			tempContent = tempContent.substring(0, 140) + "...";
		}
		setHtmlData(tempContent, text);

		text = viewCache.getFormSrc();
		text.setText(CString.format(mContext.getString(R.string.menuSource),
				row.getSrctype()));

		text = viewCache.getCommentCount();
		text.setText(CString.format(
				mContext.getString(R.string.mentTitleCommentCount),
				row.getComments()));
		if (hasOpenBlogIcon) {
			text.setVisibility(View.GONE);
		}

		text = viewCache.getForwardCount();
		text.setText(CString.format(
				mContext.getString(R.string.mentTitleForwordCount),
				row.getTransmits()));
		if (hasOpenBlogIcon) {
			text.setVisibility(View.GONE);
		}

		text = viewCache.getCurrentLocation();
		text.setText("");

		// A location given as an anchor is reduced to its link text, the part between the first
		// ">" and "</a>". For example, "<a href='x'>Riverside Park</a>" becomes "Riverside Park".
		String loaction = row.getLocation();

		int a_begin = loaction.indexOf("<a href");
		int a_text_begin = loaction.indexOf(">");
		int a_end = loaction.indexOf("</a>");
		if (a_begin != -1 && a_text_begin != -1 && a_end != -1
				&& a_text_begin < a_end) {
			loaction = loaction.substring(a_text_begin + 1, a_end);
		}

		// Locations longer than 6 chars are cut to 6 plus "...", so "Riverside Park" becomes
		// "Riversi" minus its last letter, "Riversi"→"Rivers..." (the first six chars followed by
		// three dots).
		if (loaction.length() > 6) {
			loaction = loaction.substring(0, 6) + "...";
		}
		text.setText(Html.fromHtml(" 在" + loaction));

		LinearLayout headLayout = viewCache.getHeadLayout();
 
		headLayout.setOnClickListener(listener);

		TextView uIdText = viewCache.getUIdText();
		uIdText.setText(String.valueOf(row.getUid()));

		String imageUrl = row.getAvatar();
		ImageView imageView = viewCache.getUserHeadImage();

		// The URL is set as the tag so the callback can tell whether this row's ImageView still
		// shows that URL. If the row has been recycled to another URL by then, the late image is
		// dropped.
		imageView.setTag(imageUrl);
		// The placeholder is set before the loader is called, so the row never shows the old row's
		// avatar while the load runs.
		imageView.setImageResource(R.drawable.loading);
		Drawable cachedImage = mLazyImageLoader.loadDrawable(imageUrl, true,
				new LazyImageLoader.LazyImageCallback() {

					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						ImageView headImage = viewCache.getUserHeadImage();
						// A late image is applied only if it is not null and this row's avatar
						// view is still tagged with the same URL.
						if (imageDrawable != null && imageUrl.equals(headImage.getTag())) {
							headImage.setImageDrawable(imageDrawable);
						}
					}
				});

		// A null return leaves the placeholder, and the callback replaces it later. A non-null
		// drawable is shown at once.
		if (cachedImage == null) {
			imageView.setImageResource(R.drawable.loading);
		} else {
			imageView.setImageDrawable(cachedImage);
		}
		imageView = viewCache.getThumbnailImage();
		// The thumbnail shows a fixed picture icon, not the post's own image.
		if (row.isIspic()) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.pic);
		} else {
			imageView.setVisibility(View.GONE);
		}

		// From here on imageView is the blog-type icon. So in this builder, a forwarded post with
		// pictures shows the blog-type icon rather than the thumbnail.
		imageView = viewCache.getBlogTypeImageIcon();
		imageView.setVisibility(View.GONE);

		LinearLayout subLayout = viewCache.getSubLayout();

		// A forwarded post is quoted in the sub layout, which is hidden when there is none.
		WeiboVO tranVO = row.getTransimitblog();
		if (tranVO != null) {
			subLayout.setVisibility(View.VISIBLE);

			if (tranVO.getPictrues().size() != 0) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.pic);
			}

			text = viewCache.getForwardContent();
			text.setText("");
			StringBuffer sb = new StringBuffer();
			// A deleted forward shows only the resource string. Otherwise the quote reads
			// "@nickname | location : content", and the whole line is then cut to 140 chars.
			if (row.getTransimitblog().getIsdelete()) {
				sb.append(mContext.getString(R.string.blog_isdelete));
			} else {
				sb.append("@");
				sb.append(row.getTransimitblog().getNickname());
				sb.append(" | ");
				sb.append(row.getTransimitblog().getLocation() + " : ");
				sb.append(row.getTransimitblog().getContent());
			}
			tempContent = sb.toString();
			if (tempContent.length() > 140) {
				tempContent = tempContent.substring(0, 140) + "...";
			}
			setHtmlData(tempContent, text);
		} else {
			subLayout.setVisibility(View.GONE);
		}

	}

	private void buidZhuanbo(final WeiboRowViewCache viewCache, WeiboVO row,
			final View rowView) {
		// Same steps as the plain post builder, but it never shows the blog-type icon, and " 转发："
		// follows the location label.
		TextView text = viewCache.getUserName();
		text.setText(row.getNickname());

		text = viewCache.getDateTime();
		text.setText(DateTime.getHowLongStr(new Date(row.getDateline())));

		text = viewCache.getContent();
		text.setText("");

		String tempContent = row.getContent();
		if (tempContent.length() > 140) {
			tempContent = tempContent.substring(0, 140) + "...";
		}
		setHtmlData(tempContent, text);

		text = viewCache.getFormSrc();
		text.setText(CString.format(mContext.getString(R.string.menuSource),
				row.getSrctype()));

		text = viewCache.getCurrentLocation();
		text.setText("");
		text = viewCache.getCommentCount();
		text.setText("");
		text.setText(CString.format(
				mContext.getString(R.string.mentTitleCommentCount),
				row.getComments()));
		if (hasOpenBlogIcon) {
			text.setVisibility(View.GONE);
		}

		text = viewCache.getForwardCount();
		text.setText(CString.format(
				mContext.getString(R.string.mentTitleForwordCount),
				row.getTransmits()));
		if (hasOpenBlogIcon) {
			text.setVisibility(View.GONE);
		}

		text = viewCache.getCurrentLocation();
		text.setText("");

		String loaction = row.getLocation();

		int a_begin = loaction.indexOf("<a href");
		int a_text_begin = loaction.indexOf(">");
		int a_end = loaction.indexOf("</a>");
		if (a_begin != -1 && a_text_begin != -1 && a_end != -1
				&& a_text_begin < a_end) {
			loaction = loaction.substring(a_text_begin + 1, a_end);
		}

		if (loaction.length() > 6) {
			loaction = loaction.substring(0, 6) + "...";
		}
		text.setText(Html.fromHtml(" 在" + loaction + " 转发："));

		TextView uIdText = viewCache.getUIdText();
		uIdText.setText(String.valueOf(row.getUid()));

		LinearLayout headLayout = viewCache.getHeadLayout();

		headLayout.setOnClickListener(listener);
		String imageUrl = row.getAvatar();
		ImageView imageView = viewCache.getUserHeadImage();

		imageView.setTag(imageUrl);
		imageView.setImageResource(R.drawable.loading);
		Drawable cachedImage = mLazyImageLoader.loadDrawable(imageUrl, true,
				new LazyImageLoader.LazyImageCallback() {

					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						ImageView headImage = viewCache.getUserHeadImage();
						if (imageDrawable != null && imageUrl.equals(headImage.getTag())) {
							headImage.setImageDrawable(imageDrawable);
						}
					}
				});

		if (cachedImage == null) {
			imageView.setImageResource(R.drawable.loading);
		} else {
			imageView.setImageDrawable(cachedImage);
		}

		LinearLayout subLayout = viewCache.getSubLayout();

		// The thumbnail is hidden whatever isIspic says, so in a forward the picture icon marks
		// only the quoted post.
		imageView = viewCache.getThumbnailImage();
		imageView.setVisibility(View.GONE);

		WeiboVO tranVO = row.getTransimitblog();
		if (tranVO != null) {
			subLayout.setVisibility(View.VISIBLE);

			// The thumbnail was hidden just above, so it shows only for a forward with pictures.
			if (tranVO.getPictrues().size() != 0) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.pic);
			}

			text = viewCache.getForwardContent();
			text.setText("");
			StringBuffer sb = new StringBuffer();
			// The quote is built as in the plain post builder: a deleted message, or "@nickname |
			// location : content", cut to 140 chars.
			if (row.getTransimitblog().getIsdelete()) {
				sb.append(mContext.getString(R.string.blog_isdelete));
			} else {
				sb.append("@");
				sb.append(row.getTransimitblog().getNickname());
				sb.append(" | ");
				sb.append(row.getTransimitblog().getLocation() + " : ");
				sb.append(row.getTransimitblog().getContent());
			}
			tempContent = sb.toString();
			if (tempContent.length() > 140) {
				tempContent = tempContent.substring(0, 140) + "...";
			}
			setHtmlData(tempContent, text);
		} else {
			subLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 点评
	 * 
	 * @param viewCache
	 * @param row
	 * @param rowView
	 */
	private void buidDianPing(final WeiboRowViewCache viewCache, WeiboVO row,
			final View rowView) {
		// The header shows the commenter: name, time, content, source, uid and avatar all come
		// from the comment_ fields.
		TextView text = viewCache.getUserName();
		text.setText(row.getComment_nickname());

		text = viewCache.getDateTime();
		text.setText(DateTime.getHowLongStr(new Date(row
				.getComment_dateline())));

		text = viewCache.getContent();
		text.setText("");

		String tempContent = row.getComment_content();
		if (tempContent.length() > 140) {
			tempContent = tempContent.substring(0, 140) + "...";
		}
		setHtmlData(tempContent, text);

		text = viewCache.getFormSrc();
		text.setText(CString.format(mContext.getString(R.string.menuSource),
				row.getComment_srctypeid()));

		text = viewCache.getCurrentLocation();
		// The location label is the fixed " 点评:", and the post's location is not parsed here.
		text.setText(" 点评:");

		text = viewCache.getCommentCount();
		text.setText(CString.format(
				mContext.getString(R.string.mentTitleCommentCount),
				row.getComments()));
		if (hasOpenBlogIcon) {
			text.setVisibility(View.GONE);
		}

		text = viewCache.getForwardCount();
		text.setText(CString.format(
				mContext.getString(R.string.mentTitleForwordCount),
				row.getTransmits()));
		if (hasOpenBlogIcon) {
			text.setVisibility(View.GONE);
		}

		TextView uIdText = viewCache.getUIdText();
		uIdText.setText(String.valueOf(row.getComment_uid()));

		LinearLayout headLayout = viewCache.getHeadLayout();

		headLayout.setOnClickListener(listener);

		String imageUrl = row.getComment_avatar();
		ImageView imageView = viewCache.getUserHeadImage();

		imageView.setTag(imageUrl);
		imageView.setImageResource(R.drawable.loading);
		Drawable cachedImage = mLazyImageLoader.loadDrawable(imageUrl, true,
				new LazyImageLoader.LazyImageCallback() {

					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						ImageView headImage = viewCache.getUserHeadImage();
						if (imageDrawable != null && imageUrl.equals(headImage.getTag())) {
							headImage.setImageDrawable(imageDrawable);
						}
					}
				});

		if (cachedImage == null) {
			imageView.setImageResource(R.drawable.loading);
		} else {
			imageView.setImageDrawable(cachedImage);
		}

		LinearLayout subLayout = viewCache.getSubLayout();
		// The sub layout is always shown here, with the post being commented on.
		subLayout.setVisibility(View.VISIBLE);

		imageView = viewCache.getThumbnailImage();
		imageView.setVisibility(View.GONE);

		text = viewCache.getForwardContent();
		text.setText("");
		StringBuffer sb = new StringBuffer();

		// When reply_uid is not -1 and the commenter is the post's author, the quote has two
		// lines: the replied-to text, then the post, split by <br/>, which Html renders as a line
		// break. In every other case it reads "评论@nickname 的途说 | location : content".
		if (!(row.getReply_uid() == -1)
				&& row.getComment_uid() == row.getUid()) {
			sb.append("@" + row.getReply_nickname() + " 的回复:");
			sb.append(row.getReply_content());
			sb.append("<br/>");
			sb.append("@" + row.getNickname() + " 的途说");
			sb.append(" | ");
			sb.append(row.getLocation() + " : ");
			sb.append(row.getContent());
			tempContent = sb.toString();
		} else {
			sb.append("评论@");
			sb.append(row.getNickname() + " 的途说");
			sb.append(" | ");
			sb.append(row.getLocation() + " : ");
			sb.append(row.getContent());
			tempContent = sb.toString();
		}

		// The 140-char cut applies to the whole quote, so a long reply can push the post text out
		// of view.
		if (tempContent.length() > 140) {
			tempContent = tempContent.substring(0, 140) + "...";
		}
		setHtmlData(tempContent, text);

	}

	/**
	 * 赞
	 * 
	 * @param viewCache
	 * @param row
	 * @param rowView
	 */
	private void buidZan(final WeiboRowViewCache viewCache, WeiboVO row,
			final View rowView) {
		// The header shows the liker: name, time, source, uid and avatar come from the favorite_
		// fields.
		TextView text = viewCache.getUserName();
		text.setText(row.getFavorite_nickname());

		text = viewCache.getDateTime();
		text.setText(DateTime.getHowLongStr(new Date(row
				.getFavorite_dateline())));

		text = viewCache.getContent();
		// The main content is cleared and stays empty, because the liked post appears only in the
		// sub layout.
		text.setText("");

		text = viewCache.getFormSrc();
		text.setText(CString.format(mContext.getString(R.string.menuSource),
				row.getFavorite_srctypeid()));

		text = viewCache.getCommentCount();
		text.setText(CString.format(
				mContext.getString(R.string.mentTitleCommentCount),
				row.getComments()));
		if (hasOpenBlogIcon) {
			text.setVisibility(View.GONE);
		}

		text = viewCache.getForwardCount();
		text.setText(CString.format(
				mContext.getString(R.string.mentTitleForwordCount),
				row.getTransmits()));
		if (hasOpenBlogIcon) {
			text.setVisibility(View.GONE);
		}

		text = viewCache.getCurrentLocation();
		text.setText("赞了你一个");

		TextView uIdText = viewCache.getUIdText();
		uIdText.setText(String.valueOf(row.getFavorite_uid()));

		LinearLayout headLayout = viewCache.getHeadLayout();

		headLayout.setOnClickListener(listener);

		String imageUrl = row.getFavorite_avatar();
		ImageView imageView = viewCache.getUserHeadImage();

		imageView.setTag(imageUrl);
		imageView.setImageResource(R.drawable.loading);
		Drawable cachedImage = mLazyImageLoader.loadDrawable(imageUrl, true,
				new LazyImageLoader.LazyImageCallback() {

					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						ImageView headImage = viewCache.getUserHeadImage();
						if (imageDrawable != null && imageUrl.equals(headImage.getTag())) {
							headImage.setImageDrawable(imageDrawable);
						}
					}
				});

		if (cachedImage == null) {
			imageView.setImageResource(R.drawable.loading);
		} else {
			imageView.setImageDrawable(cachedImage);
		}

		LinearLayout subLayout = viewCache.getSubLayout();
		subLayout.setVisibility(View.VISIBLE);

		imageView = viewCache.getThumbnailImage();
		imageView.setVisibility(View.GONE);

		text = viewCache.getForwardContent();
		text.setText("");
		StringBuffer sb = new StringBuffer();

		// The quote reads "赞@nickname 的途说 | location : content", and it is cut to 140 chars like
		// the others.
		sb.append("赞@");
		sb.append(row.getNickname() + " 的途说");
		sb.append(" | ");
		sb.append(row.getLocation() + " : ");
		sb.append(row.getContent());

		String tempContent = sb.toString();

		if (tempContent.length() > 140) {
			tempContent = tempContent.substring(0, 140) + "...";
		}
		setHtmlData(tempContent, text);

	}

	// 图片
	Html.ImageGetter imageGetter = new Html.ImageGetter() {

		// The src is the decimal drawable resource id that setHtmlData writes into its img tag. It
		// is parsed back and drawn as a 30 by 30 px image. Content text is parsed without this
		// getter, so only those ids reach it.
		public Drawable getDrawable(String source) {

			int id = Integer.parseInt(source);
			Drawable d = mContext.getResources().getDrawable(id);
			d.setBounds(0, 0, 30, 30);
			return d;

		}
	};
 

	/**
	 * Appends value to the TextView piece by piece. It finds the first "[" and the next "]". A
	 * known emote code is added as an image after the decoded text before it. An unknown code is
	 * added as plain decoded text, with its brackets. The rest after "]" is then handled the same
	 * way by recursion.
	 */
	private void setHtmlData(String value, TextView mytext) {

		int begin = value.indexOf("[");
		if (begin != -1) //

		{
			String temp = "";
			if ((begin + 1) <= value.length()) {
				temp = value.substring((begin + 1), value.length());
			} else {
				temp = "";
			}
			int end = temp.indexOf("]");
			if (end != -1) {
				String iconDesc = "[" + temp.substring(0, end) + "]";

				int bitMapFileId = EmotesConfig.getBitMapFileID(iconDesc);

				if (bitMapFileId != -1) {
					String text = value.substring(0, begin);
					if (!text.equalsIgnoreCase("")) {
						String htmlText = decodeThemeData(text);
						mytext.append(Html.fromHtml(decodeUserNameData(htmlText)));
					}
					mytext.append(Html.fromHtml(
							"<img src='" + bitMapFileId + "'/>", imageGetter,
							null));
				} else {
					// For "hi [x] there" with an unknown code, begin is 3 and end is 1 within
					// temp. So substring(0, 6) appends "hi [x]", and " there" is passed to the
					// recursive call.
					String text = value.substring(0, begin + end + 2);
					if (!text.equalsIgnoreCase("")) {
						String htmlText = decodeThemeData(text);
						mytext.append(Html.fromHtml(decodeUserNameData(htmlText)));
					}
				}

				String nextString = temp.substring(end + 1, temp.length());
				// A remainder that is only whitespace is dropped, so trailing spaces after the
				// last code are lost.
				if (!nextString.trim().equals("")) {
					setHtmlData(nextString, mytext);
				}
			} else {
				// A "[" with no later "]" is treated as plain text, and the whole value is decoded
				// as one piece.
				String htmlText = decodeThemeData(value);
				mytext.append(Html.fromHtml(decodeUserNameData(htmlText)));
			}
		} else {
			String htmlText = decodeThemeData(value);
			mytext.append(Html.fromHtml(decodeUserNameData(htmlText)));
		}
	}

	/*
	 * "#ABC#" -> "<font color=\"#51902C\">#ABC#</font>"
	 */

	private String decodeThemeData(String value) {

		int begin = value.indexOf("#");
		if (begin != -1) //

		{
			String valueTemp = "";
			if ((begin + 1) <= value.length()) {
				valueTemp = value.substring((begin + 1), value.length());
			} else {
				valueTemp = "";
			}
			int end = valueTemp.indexOf("#");
			if (end != -1) {
				String first = value.substring(0, begin);
				String center = valueTemp.substring(0, end);
				center = "<font color=\"#51902C\">#" + center + "#</font>";

				String last = "";
				if ((end + 1) < valueTemp.length()) {
					last = valueTemp.substring((end + 1), valueTemp.length());
				}
				String text = first + center;
				// A whitespace-only tail after the last pair is dropped, not appended.
				if (last.trim().length() > 0) {
					htmlThemeText = text + decodeThemeData(last);
					value = htmlThemeText;
				} else {
					value = text;
				}
			}
		}
		return value;
	}

	/*
	 * "@ABC:" -> "<font color=\"#51902C\">@ABC </font>"
	 */

	private String decodeUserNameData(String value) {

		int begin = value.indexOf("@");
		if (begin != -1) {
			String temp = "";
			if ((begin + 1) <= value.length()) {
				temp = value.substring((begin + 1), value.length());
			} else {
				temp = "";
			}
			int end = getUserNameEnd(temp);
			// With no terminator, the value is returned unchanged. So a name at the very end of
			// the text, such as "hi @bob", is not coloured.
			if (end != -1) {
				String first = value.substring(0, begin);
				String nickname = temp.substring(0, end + 1);
				// Only ASCII ":" is replaced. A full-width colon or a comma that ends the name
				// stays inside the coloured span.
				nickname = nickname.replaceAll(":", " ");
				String lastValue = "";
				if ((end + 1) < temp.length()) {
					lastValue = temp.substring((end + 1), temp.length());
				}
				String center = "<font color=\"#51902C\">@" + nickname
						+ "</font>";
				String text = first + center;
				if (lastValue.trim().length() > 0) {
					htmlUsetText = text + decodeUserNameData(lastValue);
					value = htmlUsetText;
				} else {
					value = text;
				}
			}
		}
		return value;
	}

	/**
	 * 获取用户的截止符标志
	 * 
	 * @param temp
	 * @return
	 */
	private int getUserNameEnd(String temp) {

		for (int i = 0; i < temp.length(); i++) {
			char ca = temp.charAt(i);
			String endChar = String.valueOf(ca);
			if (endChar.equals(" ") || endChar.equals(":")
					|| endChar.equals(",") || endChar.equals(" ")
					|| endChar.equals("：") || endChar.equals("，")) {
				return i;
			}
		}
		return -1;
	}

	static final String encoding = "utf-8";
	static final String mimeType = "text/html";

	private static class MyURLSpan extends ClickableSpan {

		private String mUrl;

		MyURLSpan(String url) {
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
		}

	}

}
