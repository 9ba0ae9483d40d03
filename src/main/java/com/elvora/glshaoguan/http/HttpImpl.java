/*
 * Fetches JSON from server endpoints through HttpClient.httpRequest and maps each response into
 * value objects for travel notes, routes, places, posts, comments, nearby places and apps. Every
 * public method follows one path: log the request, send it, and compare the raw body with the
 * KEY_NETWORK_ERROR marker, which is reported to the caller's Handler as message code 0. Otherwise
 * the body is read as an envelope with success, data and sometimes count; on success data is
 * parsed again and copied field by field, and on failure the data text goes to showFaildMessage as
 * code 6. Results come back as return values, and null stands for every non-success outcome except
 * where a comment below says otherwise. The private helpers setPoiDetail and getTransimitBlog fill
 * nested parts, and the class keeps no state beyond its log tag.
 */
package com.elvora.glshaoguan.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.DateTime;
import com.elvora.glshaoguan.util.Parser;
import com.elvora.glshaoguan.vo.AddressVO;
import com.elvora.glshaoguan.vo.AppVO;
import com.elvora.glshaoguan.vo.Audio;
import com.elvora.glshaoguan.vo.BlogCommentVO;
import com.elvora.glshaoguan.vo.ExtVO;
import com.elvora.glshaoguan.vo.ImpressVO;
import com.elvora.glshaoguan.vo.ObjectVO;
import com.elvora.glshaoguan.vo.PicVO;
import com.elvora.glshaoguan.vo.Pictrue;
import com.elvora.glshaoguan.vo.PlayVO;
import com.elvora.glshaoguan.vo.PoiDetailVO;
import com.elvora.glshaoguan.vo.PoiVO;
import com.elvora.glshaoguan.vo.PtagVO;
import com.elvora.glshaoguan.vo.Video;
import com.elvora.glshaoguan.vo.WeiboVO;
import com.elvora.glshaoguan.vo.YouJiDetailVO;
import com.elvora.glshaoguan.vo.YouJiVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpImpl {

	/**
	 * Log tag shared by every request method, which prints its endpoint and parameters before
	 * sending.
	 */
	private static final String TAG = "HttpImpl";

	/**
	 * 出错信息提示
	 */
	private void showFaildMessage(Handler handler, String data) {
		// The server's data field is trimmed only for the emptiness test, and the untrimmed text
		// is what gets posted. A failure whose data is blank therefore sends no message at all.
		// The caller gets null either way and cannot tell the two cases apart from the return
		// value.
		if (!CString.isNullOrEmpty(data.trim())) {
			Message msg = new Message();
			// Code 6 marks a server-side failure carrying text in obj, distinct from code 0, which
			// the request methods send for the network marker with no obj.
			msg.what = 6;
			msg.obj = data;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 获取查询游记列表
	 */
	public ArrayList<YouJiVo> getYoujiList(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		Log.d(TAG, "getYoujiList>>>>" + url + " params:" + params);
		// The body is matched against the literal KEY_NETWORK_ERROR before any parsing, so
		// HttpClient's marker must keep exactly this spelling for the network branch to fire
		// instead of a JSON parse of the marker text.
		String content = HttpClient.httpRequest(url, params);
		ArrayList<YouJiVo> list = null;
		if (content.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			// The handler message is the only signal in this branch; list stays null, so the
			// caller sees a null result and, separately, a code 0 message.
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			JSONObject jsonObj = Parser.asJSONObject(content);
			// A body that does not parse as a JSON object ends here with null and, unlike a
			// failure envelope, sends nothing to the handler.
			if (CString.isNullOrEmpty(jsonObj)) {
				return null;
			}
			boolean sucState = Parser.getBoolean("success", jsonObj);
			String data = Parser.getRawString("data", jsonObj);
			// count is read from the envelope once and stamped onto every note below. Each item
			// thus carries the same server total rather than the number of items parsed here, and
			// a list page can read it from any element.
			int count = Parser.getInt("count", jsonObj);
			if (sucState) {
				// The list is created before the array is parsed, so a success whose data is not a
				// JSON array returns an empty list, while a failure keeps the result null.
				list = new ArrayList<YouJiVo>();
				JSONArray array = Parser.asJSONArray(data);
				if (array != null) {
					for (int j = 0; j < array.length(); j++) {
						// jsonObj is reused for each element because the envelope is no longer
						// needed once success, data and count have been read.
						jsonObj = array.getJSONObject(j);
						YouJiVo vo = new YouJiVo();
						vo.setCount(count);
						vo.setYid(Parser.getRawString("yid",
								jsonObj));
						vo.setTitle(Parser.getRawString("title",
								jsonObj));
						vo.setImage(Parser.getRawString("img", jsonObj));
						vo.setDateline(Parser.getLong("dateline",
								jsonObj));
						vo.setAuthor(Parser.getRawString("author", jsonObj));
						vo.setDesc(Parser.getRawString("desc", jsonObj));
						list.add(vo);
					}
				}
			} else {
				showFaildMessage(handler, data);
			}
		}
		return list;
	}

	/**
	 * 游记详情
	 */
	public YouJiDetailVO getYouJiDetail(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		YouJiDetailVO yjvo = null;
		Log.d(TAG, "getYouJiDetail>>>>>>>>>>>>>>>>>>>" + url + " params:"
				+ params);
		String content = HttpClient.httpRequest(url, params);
		if (content.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			// Unlike the list readers, the envelope is built with the JSONObject constructor, so a
			// body that is not JSON throws JSONException to the caller instead of returning null
			// quietly.
			JSONObject jsonObj = new JSONObject(content);
			boolean sucState = Parser.getBoolean("success", jsonObj);
			String data = Parser.getRawString("data", jsonObj);
			if (sucState) {
				// data holds the note as embedded JSON text that is parsed a second time; if it
				// does not yield an object, yjvo stays null and no handler message is sent.
				jsonObj = Parser.asJSONObject(data);
				if (jsonObj != null) {
					yjvo = new YouJiDetailVO();
					yjvo.setId(Parser.getInt(YouJiDetailVO.KEY_ID, jsonObj));
					yjvo.setAuthor(Parser.getRawString(
							"author", jsonObj));
					yjvo.setComments(Parser.getRawString(
							YouJiDetailVO.KEY_COMMENTS, jsonObj));
					yjvo.setContent(Parser.getRawString(
							YouJiDetailVO.KEY_CONTENT, jsonObj));
					yjvo.setDateline(Parser.getLong(YouJiDetailVO.KEY_DATELINE,
							jsonObj));
					yjvo.setImgcount(Parser.getRawString(
							"imgcount", jsonObj));
					yjvo.setTitle(Parser.getRawString(YouJiDetailVO.KEY_TITLE,
							jsonObj));
					yjvo.setViews(Parser.getRawString(YouJiDetailVO.KEY_VIEWS,
							jsonObj));
					String ptag = Parser.getRawString("poilist",
							jsonObj);
					// The attached places come from poilist, and this list is always set on the
					// note, empty when poilist is missing or not an array.
					ArrayList<PoiVO> list = new ArrayList<PoiVO>();
					JSONArray array = Parser.asJSONArray(ptag);
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							// jsonObj is overwritten by each place and then by each of its tags.
							// That is only sound because every field of the note itself was read
							// before this loop.
							jsonObj = array.getJSONObject(i);
							PoiVO vo = new PoiVO();
							vo.setCode(Parser.getRawString(PoiVO.KEY_CODE,
									jsonObj));
							vo.setId(Parser.getInt("id", jsonObj));
							vo.setType(Parser
									.getRawString("type", jsonObj));
							vo.setAvatar(Parser.getRawString("avatar",
									jsonObj));
							vo.setName(Parser
									.getRawString("name", jsonObj));
							vo.setGeodist(Parser.getDouble(PoiVO.KEY_GEODIST,
									jsonObj));
							vo.setLat(Parser.getDouble(PoiVO.KEY_LAT, jsonObj));
							vo.setLng(Parser.getDouble(PoiVO.KEY_LNG, jsonObj));
							vo.setIsgone(Parser.getInt(PoiVO.KEY_ISGONE,
									jsonObj));
							vo.setIswant(Parser.getInt(PoiVO.KEY_ISWANT,
									jsonObj));
							vo.setIshot(Parser
									.getInt(PoiVO.KEY_ISHOT, jsonObj));
							vo.setIsyouhui(Parser.getInt(PoiVO.KEY_ISYOUHUI,
									jsonObj));
							vo.setShortdesc(Parser.getRawString(
									PoiVO.KEY_SHORTDESC, jsonObj));
							ArrayList<ObjectVO> tagList = new ArrayList<ObjectVO>();
							String strTag = Parser.getRawString(
									"ptags", jsonObj);
							// Each place's ptags text is parsed as its own array, and setTags is
							// called only when that parse succeeds, so a place without usable tags
							// never has setTags called.
							JSONArray tags = Parser.asJSONArray(strTag);
							if (tags != null) {
								for (int y = 0; y < tags.length(); y++) {
									jsonObj = tags.getJSONObject(y);
									ObjectVO tagvo = new ObjectVO();
									tagvo.setId(Parser.getInt("id",
											jsonObj));
									tagvo.setName(Parser.getRawString(
											"name", jsonObj));
									tagList.add(tagvo);
								}
								vo.setTags(tagList);
							}
							list.add(vo);
						}
					}
					yjvo.setPoilist(list);
				}
			} else {
				showFaildMessage(handler, data);
			}
		}
		return yjvo;
	}

	/**
	 * 非登录用户登录获取token
	 */
	public String getUnLonginToken(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		Log.d(TAG, "getUnLonginToken>>>>>>>>>>>>>>>>>>>>>>>>>>" + url
				+ " params:" + params);
		String jsonStr = HttpClient.httpRequest(url, params);
		if (jsonStr.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			// The token is returned only on the success path. A failure envelope falls through to
			// null without calling showFaildMessage, so beyond the network case the handler hears
			// nothing.
			JSONObject jsonObj = new JSONObject(jsonStr);
			boolean sucState = Parser.getBoolean("success", jsonObj);
			if (sucState) {
				String data = Parser.getRawString("data", jsonObj);
				// The token sits inside the data text, which is parsed again into an object before
				// token is read from it.
				jsonObj = Parser.asJSONObject(data);
				return Parser.getRawString("token", jsonObj);
			}
		}
		return null;
	}

	/**
	 * 交通详情
	 */
	public String getJiaotongContent(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		Log.d(TAG, "getJiaotongContent>>>>>>>>>>>>>>>>>>>>>>>>>>" + url
				+ " params:" + params);
		String jsonStr = HttpClient.httpRequest(url, params);
		if (jsonStr.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			// This follows the token request step for step. The content field of the parsed data
			// object is returned as it stands, and a failure envelope yields null with no handler
			// message.
			JSONObject jsonObj = new JSONObject(jsonStr);
			boolean sucState = Parser.getBoolean("success", jsonObj);
			if (sucState) {
				String data = Parser.getRawString("data", jsonObj);
				jsonObj = Parser.asJSONObject(data);
				String content = Parser.getRawString("content",
						jsonObj);
				return content;
			}
		}
		return null;
	}

	/**
	 * 游玩路线
	 */
	public ArrayList<YouJiVo> getRoadList(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		// Reads the same envelope shape as getYoujiList but fills only id, title, description and
		// image into YouJiVo. No count is read, so route items carry no total.
		Log.d(TAG, "getRoadList>>>>" + url + " params:" + params);
		String content = HttpClient.httpRequest(url, params);
		ArrayList<YouJiVo> list = null;
		if (content.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			JSONObject jsonObj = Parser.asJSONObject(content);
			if (CString.isNullOrEmpty(jsonObj)) {
				return null;
			}
			boolean sucState = Parser.getBoolean("success", jsonObj);
			String data = Parser.getRawString("data", jsonObj);
			if (sucState) {
				list = new ArrayList<YouJiVo>();
				JSONArray array = Parser.asJSONArray(data);
				if (array != null) {
					for (int j = 0; j < array.length(); j++) {
						jsonObj = array.getJSONObject(j);
						YouJiVo vo = new YouJiVo();
						vo.setYid(Parser.getRawString("yid",
								jsonObj));
						vo.setTitle(Parser.getRawString("title",
								jsonObj));
						vo.setDesc(Parser.getRawString("desc", jsonObj));
						vo.setImage(Parser.getRawString("img", jsonObj));
						list.add(vo);
					}
				}
			} else {
				showFaildMessage(handler, data);
			}
		}
		return list;
	}

	/**
	 * 微博评论列表
	 */
	public ArrayList<BlogCommentVO> getWeiboCommentList(Handler handler,
			String url, HashMap<String, String> params) throws IOException,
			JSONException, NullPointerException {
		ArrayList<BlogCommentVO> listVO = null;
		// Errors are printed here and then passed on to the caller, so a failed read never comes
		// back as a partial list.
		try {
			Log.d(TAG, "getWeiboCommentList>>>>" + url + " params:" + params);
			String content = HttpClient.httpRequest(url, params);
			if (content.equals("KEY_NETWORK_ERROR")) {
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			} else {
				JSONObject jsonObj = Parser.asJSONObject(content);
				if (CString.isNullOrEmpty(jsonObj)) {
					return null;
				}
				// listVO is created before success is checked. A failure envelope therefore
				// returns an empty list here, unlike the other list readers, which return null on
				// failure.
				listVO = new ArrayList<BlogCommentVO>();
				boolean sucState = Parser
						.getBoolean("success", jsonObj);
				String data = Parser.getRawString("data", jsonObj);
				Parser.getInt("count", jsonObj);
				if (sucState) {
					JSONArray array = Parser.asJSONArray(data);
					if (array != null) {
						for (int j = 0; j < array.length(); j++) {
							jsonObj = array.getJSONObject(j);
							BlogCommentVO vo = new BlogCommentVO();
							// Each comment keeps both its own cid and the bid of the post it
							// belongs to, plus the commenter's uid, nickname and avatar.
							vo.setCid(Parser.getInt("cid",
									jsonObj));
							vo.setAvatar(Parser.getRawString(
									"avatar", jsonObj));
							vo.setBid(Parser.getInt("bid",
									jsonObj));
							vo.setUid(Parser.getInt("uid",
									jsonObj));
							vo.setNickname(Parser.getRawString(
									"nickname", jsonObj));
							vo.setSrctype(Parser.getRawString(
									"srctype", jsonObj));
							vo.setComment(Parser.getRawString(
									"comment", jsonObj));
							vo.setDateline(Parser.getLong(
									"dateline", jsonObj));
							listVO.add(vo);
						}
					}
				} else {
					showFaildMessage(handler, data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return listVO;
	}

	/**
	 * POI信息接口
	 */
	public PoiDetailVO getPoiDetail(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		PoiDetailVO vo = null;
		Log.d(TAG, "getPoiDetail>>>>>>>>>>>>>>>>>>>" + url + " params:" + params);
		String content = HttpClient.httpRequest(url, params);
		if (content.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			// As in getYouJiDetail, the constructor throws JSONException on a body that is not a
			// JSON object rather than returning null.
			JSONObject jsonObj = new JSONObject(content);
			boolean sucState = Parser.getBoolean("success", jsonObj);
			String data = Parser.getRawString("data", jsonObj);
			if (sucState) {
				jsonObj = Parser.asJSONObject(data);
				if (jsonObj != null) {
					vo = new PoiDetailVO();
					// All fields are filled by setPoiDetail with isHistory false, which stamps the
					// current time as seetime instead of reading one from the response.
					setPoiDetail(vo, jsonObj, false);
				}
			} else {
				showFaildMessage(handler, data);
			}
		}
		return vo;
	}

	/**
	 * Copies the flat fields and then five nested collections (tags, extensions, pictures,
	 * impressions and play items) from one place object into vo. Each collection arrives as JSON
	 * text that is parsed again on its own. A collection is attached only when its text is
	 * non-empty and, except for play items, parses as an array; otherwise its setter is not
	 * called.
	 */
	private void setPoiDetail(PoiDetailVO vo, JSONObject jsonObj,
			boolean isHistory) throws IOException, JSONException {
		vo.setAvatar(Parser.getRawString(PoiDetailVO.KEY_AVATAR, jsonObj));
		vo.setCode(Parser.getRawString(PoiDetailVO.KEY_CODE, jsonObj));
		vo.setLid(Parser.getInt(PoiDetailVO.KEY_LID, jsonObj));
		vo.setName(Parser.getRawString("name", jsonObj));
		vo.setQq(Parser.getRawString("qq", jsonObj));
		vo.setType(Parser.getRawString("type", jsonObj));
		vo.setShortdesc(Parser.getRawString("shortdesc", jsonObj));
		vo.setDescription(Parser
				.getRawString("description", jsonObj));
		vo.setLat(Parser.getDouble("lat", jsonObj));
		vo.setLng(Parser.getDouble("lng", jsonObj));
		vo.setTelephone(Parser
				.getRawString("telephone", jsonObj));
		vo.setMobile(Parser.getRawString(PoiDetailVO.KEY_MOBILE, jsonObj));
		vo.setOpentime(Parser.getRawString(PoiDetailVO.KEY_OPENTIME, jsonObj));
		vo.setPrice(Parser.getDouble(PoiDetailVO.KEY_PRICE, jsonObj));
		vo.setTraffic(Parser.getRawString(PoiDetailVO.KEY_TRAFFIC, jsonObj));
		vo.setAddress(Parser.getRawString(PoiDetailVO.KEY_ADDRESS, jsonObj));
		vo.setStar(Parser.getDouble(PoiDetailVO.KEY_STAR, jsonObj));
		vo.setIsgone(Parser.getInt(PoiDetailVO.KEY_ISGONE, jsonObj));
		vo.setIswant(Parser.getInt(PoiDetailVO.KEY_ISWANT, jsonObj));
		vo.setIsdianping(Parser.getInt(PoiDetailVO.KEY_ISDIANPING, jsonObj));
		vo.setIshot(Parser.getInt(PoiDetailVO.KEY_ISHOT, jsonObj));
		vo.setIsyouhui(Parser.getInt(PoiDetailVO.KEY_ISYOUHUI, jsonObj));
		vo.setYouhuiimg(Parser.getRawString(PoiDetailVO.KEY_YOUHUIIMG, jsonObj));
		vo.setFeatureid(Parser.getRawString("featureid", jsonObj));
		vo.setCityname(Parser.getRawString(PoiDetailVO.KEY_CITYNAME, jsonObj));
		vo.setDefaulttag(Parser.getRawString("defaulttag",
				jsonObj));
		// 何时看过
		if (isHistory) {
			// With isHistory true the seetime stored in the JSON is kept; the only caller shown,
			// getPoiDetail, passes false.
			vo.setSeetime(Parser.getRawString("seetime", jsonObj));
		} else {
			// 何时看过,当前时间
			vo.setSeetime(DateTime.getTimeString());
		}
		ArrayList<PtagVO> ptagList = new ArrayList<PtagVO>();
		String strptag = Parser
				.getRawString(PoiDetailVO.KEY_PTAGS, jsonObj);
		// The emptiness test runs before parsing so a missing ptags entry skips the collection
		// without an attempt to parse it.
		if (!CString.isNullOrEmpty(strptag)) {
			JSONArray ptagarray = Parser.asJSONArray(strptag);
			if (ptagarray != null) {
				for (int i = 0; i < ptagarray.length(); i++) {
					JSONObject ptagjsonObj = ptagarray.getJSONObject(i);
					PtagVO ptagvo = new PtagVO();
					ptagvo.setId(Parser.getInt("id", ptagjsonObj));
					ptagvo.setName(Parser.getRawString("name",
							ptagjsonObj));
					ptagList.add(ptagvo);
				}
				vo.setPtagList(ptagList);
			}
		}
		ArrayList<ExtVO> extList = new ArrayList<ExtVO>();
		String strext = Parser.getRawString(PoiDetailVO.KEY_EXT, jsonObj);
		if (!CString.isNullOrEmpty(strext)) {
			JSONArray extarray = Parser.asJSONArray(strext);
			if (extarray != null) {
				for (int i = 0; i < extarray.length(); i++) {
					JSONObject extjsonObj = extarray.getJSONObject(i);
					ExtVO extvo = new ExtVO();
					extvo.setId(Parser.getInt("id", extjsonObj));
					extvo.setName(Parser.getRawString("name",
							extjsonObj));
					// The content is trimmed before the length check, so an extension whose
					// content is empty or only whitespace is dropped even though its id and name
					// were read. The list is still attached, possibly empty, once the array itself
					// has parsed.
					String content = Parser.getRawString("content",
							extjsonObj).trim();
					if (content.length() > 0) {
						extvo.setContent(content);
						extList.add(extvo);
					}
				}
				vo.setExtList(extList);
			}
		}
		ArrayList<PicVO> picList = new ArrayList<PicVO>();
		String strpic = Parser.getRawString(PoiDetailVO.KEY_PIC, jsonObj);
		if (!CString.isNullOrEmpty(strpic)) {
			JSONArray picarray = Parser.asJSONArray(strpic);
			if (picarray != null) {
				for (int i = 0; i < picarray.length(); i++) {
					JSONObject picjsonObj = picarray.getJSONObject(i);
					PicVO picvo = new PicVO();
					// Pictures and impressions are read the same way, but only impressions also
					// take a name; a picture keeps id, url and description.
					picvo.setId(Parser.getInt("id", picjsonObj));
					picvo.setUrl(Parser.getRawString("url", picjsonObj));
					picvo.setDescription(Parser.getRawString(
							"description", picjsonObj));
					picList.add(picvo);
				}
				vo.setPicList(picList);
			}
		}
		ArrayList<ImpressVO> impressList = new ArrayList<ImpressVO>();
		String strimpress = Parser.getRawString(PoiDetailVO.KEY_IMPRESS,
				jsonObj);
		if (!CString.isNullOrEmpty(strimpress)) {
			JSONArray impressarray = Parser.asJSONArray(strimpress);
			if (impressarray != null) {
				for (int i = 0; i < impressarray.length(); i++) {
					JSONObject impressjsonObj = impressarray.getJSONObject(i);
					ImpressVO impressvo = new ImpressVO();
					impressvo.setId(Parser.getInt("id",
							impressjsonObj));
					impressvo.setUrl(Parser.getRawString("url",
							impressjsonObj));
					impressvo.setDescription(Parser.getRawString(
							"description", impressjsonObj));
					impressvo.setName(Parser.getRawString("name",
							impressjsonObj));
					impressList.add(impressvo);
				}
				vo.setImpressList(impressList);
			}
		}
		ArrayList<PlayVO> playList = new ArrayList<PlayVO>();
		String strplay = Parser.getRawString(PoiDetailVO.KEY_PLAY, jsonObj);
		if (!CString.isNullOrEmpty(strplay)) {
			JSONArray playarray = Parser.asJSONArray(strplay);
			if (playarray != null) {
				for (int i = 0; i < playarray.length(); i++) {
					JSONObject playjsonObj = playarray.getJSONObject(i);
					PlayVO playvo = new PlayVO();
					playvo.setId(Parser.getInt("id", playjsonObj));
					playvo.setName(Parser.getRawString("name",
							playjsonObj));
					playList.add(playvo);
				}
			}
			// Unlike the other collections, playList is attached whenever the play text is
			// non-empty. Text that does not parse as an array therefore still sets an empty list,
			// not none.
			vo.setPlayList(playList);
		}
	}

	/**
	 * POI动态接口
	 */
	public ArrayList<WeiboVO> getPoiDongtai(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		// Builds one WeiboVO per post with its counters and flags, then its media from extdatas
		// according to the isaudio, ispic and isvideo flags, and finally any embedded forwarded
		// post.
		Log.d(TAG, "getPoiDongtai>>>>" + url + " params:" + params);
		String content = HttpClient.httpRequest(url, params);
		ArrayList<WeiboVO> list = null;
		if (content.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			JSONObject jsonObj = Parser.asJSONObject(content);
			if (CString.isNullOrEmpty(jsonObj)) {
				return null;
			}
			boolean sucState = Parser.getBoolean("success", jsonObj);
			String data = Parser.getRawString("data", jsonObj);
			// As in the note list, the envelope count is copied onto every post.
			int count = Parser.getInt("count", jsonObj);
			if (sucState) {
				list = new ArrayList<WeiboVO>();
				JSONArray array = Parser.asJSONArray(data);
				if (array != null) {
					for (int j = 0; j < array.length(); j++) {
						jsonObj = array.getJSONObject(j);
						WeiboVO vo = new WeiboVO();
						vo.setCount(count);
						vo.setUid(Parser.getInt("uid", jsonObj));
						vo.setAvatar(Parser.getRawString("avatar",
								jsonObj));
						vo.setBid(Parser.getInt("bid", jsonObj));
						vo.setContent(Parser.getRawString("content",
								jsonObj));
						vo.setDateline(Parser.getLong("dateline",
								jsonObj));
						vo.setLocation(Parser.getRawString("lname",
								jsonObj));
						vo.setLid(Parser.getInt("lid", jsonObj));
						vo.setNickname(Parser.getRawString("nickname",
								jsonObj));
						vo.setSeq(Parser
								.getRawString("seq", jsonObj));
						vo.setSrctype(Parser.getRawString("srctype",
								jsonObj));
						vo.setComments(Parser.getInt("comments",
								jsonObj));
						vo.setTransmits(Parser.getInt("transmits",
								jsonObj));
						vo.setTypeId(Parser.getInt("typeid", jsonObj));
						// Every post parsed here is marked invalid with true; the value is fixed
						// in code, not read from the response.
						vo.setInvalid(true);

						vo.setIsaudio(Parser.getBoolean("isaudio",
								jsonObj));
						vo.setIsvideo(Parser.getBoolean("isvideo",
								jsonObj));
						vo.setIspic(Parser.getBoolean("ispic", jsonObj));
						// data is reused for this post's extdatas text. The envelope's data is no
						// longer needed here because only the failure branch reads it, and that
						// branch does not run on this path.
						data = Parser.getRawString("extdatas",
								jsonObj);
						if (!CString.isNullOrEmpty(data)) {
							// The same extdatas text is held under two more names so the picture
							// and video blocks each parse their own object from it. From the next
							// line on, jsonObj points at the media object, not at the post.
							String ImageDataString = data;
							String VideoDataString = data;

							jsonObj = Parser.asJSONObject(data);
							JSONArray jsonArrayObj;
							int i;
							// Media lists are parsed only when the matching flag is true, so a
							// post whose flag is false gets no list even if extdatas holds one.
							// The three kinds are checked independently, and one post can carry
							// audio, pictures and video together.
							if (vo.isIsaudio()) {
								jsonArrayObj = Parser.asJSONArray(Parser
										.getRawString("audio", jsonObj)
										.toString());

								ArrayList<Audio> listAudio = new ArrayList<Audio>();
								if (jsonArrayObj != null) {
									for (i = 0; i < jsonArrayObj.length(); i++) {
										JSONObject json = jsonArrayObj
												.getJSONObject(i);
										Audio audio = new Audio();
										audio.setType_audio(Parser
												.getRawString("type", json));
										audio.setFormat_audio(Parser
												.getRawString("format", json));
										audio.setUrl_audio(Parser
												.getRawString("url", json));
										audio.setAudio_desc(Parser
												.getRawString("desc", json));
										listAudio.add(audio);
									}
									// The audio list is attached only when the audio entry parsed
									// as an array. A flagged post with an unreadable entry gets no
									// list at all, not an empty one; pictures and videos behave
									// the same.
									vo.setAudios(listAudio);
								}
							}

							if (vo.isIspic()) {
								jsonObj = Parser.asJSONObject(ImageDataString);
								jsonArrayObj = Parser.asJSONArray(Parser
										.getRawString("picture", jsonObj)
										.toString());
								ArrayList<Pictrue> listPic = new ArrayList<Pictrue>();
								if (jsonArrayObj != null) {
									for (i = 0; i < jsonArrayObj.length(); i++) {
										JSONObject json = jsonArrayObj
												.getJSONObject(i);
										Pictrue pic = new Pictrue();
										pic.setType_pic(Parser.getRawString(
												"type", json));
										pic.setFormat_pic(Parser.getRawString(
												"format", json));
										pic.setIcon_pic(Parser.getRawString(
												"icon", json));
										pic.setUrl_pic(Parser.getRawString(
												"url", json));
										pic.setPic_desc(Parser.getRawString(
												"desc", json));
										listPic.add(pic);
									}
									vo.setPictrues(listPic);
								}
							}

							if (vo.isIsvideo()) {
								jsonObj = Parser.asJSONObject(VideoDataString);

								jsonArrayObj = Parser.asJSONArray(Parser
										.getRawString("video", jsonObj)
										.toString());
								ArrayList<Video> listVideo = new ArrayList<Video>();
								if (jsonArrayObj != null) {
									for (i = 0; i < jsonArrayObj.length(); i++) {
										JSONObject json = jsonArrayObj
												.getJSONObject(i);
										Video video = new Video();
										video.setType_video(Parser
												.getRawString("type", json));
										video.setFormat_video(Parser
												.getRawString("format", json));
										video.setIcon_video(Parser
												.getRawString("icon", json));
										video.setUrl_video(Parser.getRawString(
												"url", json));
										// Each video reads its own internal flag as a boolean,
										// separate from the post-level media flags.
										video.setVideoInternal(Parser
												.getBoolean("internal", json));
										video.setVideo_desc(Parser.getRawString(
												"desc", json));
										listVideo.add(video);
									}
									vo.setVideos(listVideo);
								}
							}
						}

						// 转发内容属于动态本身,不在extdatas中
						String TransimitBlog = Parser.getRawString(
								"transimitblog", array.getJSONObject(j));
						// A blank or whitespace-only value means no forwarded post, and
						// transimitblog is then left unset on this item.
						if (TransimitBlog.trim().length() > 0) {
							getTransimitBlog(vo, TransimitBlog);
						}
						list.add(vo);
					}
				}
			} else {
				showFaildMessage(handler, data);
			}
		}
		return list;
	}

	// 获取转发信息
	private void getTransimitBlog(WeiboVO pVO, String TransimitBlog)
			throws JSONException {
		// The forwarded post becomes a second WeiboVO that is attached to the parent. Only its
		// pictures are read from its extdatas, even when it flags audio or video.
		WeiboVO transBlog = new WeiboVO();
		JSONObject jsonObj = Parser.asJSONObject(TransimitBlog);

		transBlog.setContent(Parser.getRawString("content", jsonObj));
		transBlog.setNickname(Parser.getRawString("nickname", jsonObj));
		// The forwarded post names its place with the key location, whereas the parent post in
		// getPoiDongtai uses lname.
		transBlog.setLocation(Parser.getRawString("location", jsonObj));

		transBlog.setUid(Parser.getInt("uid", jsonObj));
		transBlog.setLid(Parser.getInt("lid", jsonObj));
		transBlog.setIsaudio(Parser.getBoolean("isaudio", jsonObj));
		transBlog.setIsvideo(Parser.getBoolean("isvideo", jsonObj));
		transBlog.setIspic(Parser.getBoolean("ispic", jsonObj));
		transBlog.setComments(Parser.getInt("comments", jsonObj));
		transBlog.setTransmits(Parser.getInt("transmits", jsonObj));
		// isdelete is read only for forwarded posts; the parent posts in getPoiDongtai never set
		// it.
		transBlog.setIsdelete(Parser.getBoolean("isdelete", jsonObj));

		String strPic = Parser.getRawString("extdatas", jsonObj);

		// strPic is parsed as an object and its picture array read. If either parse yields null,
		// the forwarded post keeps no picture list.
		if (strPic != null) {
			JSONObject obj = Parser.asJSONObject(strPic);
			if (obj != null) {
				JSONArray picArray = Parser.asJSONArray(Parser.getRawString(
						"picture", obj));
				ArrayList<Pictrue> list = new ArrayList<Pictrue>();
				if (picArray != null) {
					for (int i = 0; i < picArray.length(); i++) {
						JSONObject json = picArray.getJSONObject(i);
						Pictrue pic = new Pictrue();
						pic.setType_pic(Parser.getRawString("type",
								json));
						pic.setFormat_pic(Parser.getRawString("format",
								json));
						pic.setIcon_pic(Parser.getRawString("icon",
								json));
						pic.setUrl_pic(Parser.getRawString("url",
								json));
						pic.setPic_desc(Parser.getRawString("desc",
								json));

						list.add(pic);
					}
					transBlog.setPictrues(list);
				}
			}
		}

		pVO.setTransimitblog(transBlog);
	}

	/**
	 * 获取查询poi数据列表
	 */
	public ArrayList<PoiVO> getPOIList(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		// Besides the items, a successful response carries a filter object with city and feature
		// choices. Each PoiVO returned also gets the envelope count and the same tag handling as
		// the places in a note's poilist.
		Log.d(TAG, "getPOI>>>>>>>>>>>>>>>>>>>>" + url + " params:" + params);
		String content = HttpClient.httpRequest(url, params);
		if (content.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			JSONObject jsonObj = Parser.asJSONObject(content);
			if (CString.isNullOrEmpty(jsonObj)) {
				return null;
			}
			boolean sucState = Parser.getBoolean("success", jsonObj);
			String data = Parser.getRawString("data", jsonObj);
			int count = Parser.getInt("count", jsonObj);
			if (sucState) {
				String strfilter = Parser.getRawString(
						"filter", jsonObj);
				JSONObject objfilter = Parser.asJSONObject(strfilter);
				// Both filter lists start empty, so a response without filter, or with city or
				// feature entries that do not parse, still gives every item non-null, empty lists.
				ArrayList<ObjectVO> citylist = new ArrayList<ObjectVO>();
				ArrayList<ObjectVO> featurelist = new ArrayList<ObjectVO>();
				if (objfilter != null) {
					String strcity = Parser.getRawString("city",
							objfilter);
					JSONArray cityArray = Parser.asJSONArray(strcity);
					if (cityArray != null) {
						for (int i = 0; i < cityArray.length(); i++) {
							jsonObj = cityArray.getJSONObject(i);
							ObjectVO vo = new ObjectVO();
							vo.setId(Parser.getInt("id", jsonObj));
							vo.setName(Parser.getRawString("name",
									jsonObj));
							citylist.add(vo);
						}
					}
					String strfeature = Parser.getRawString(
							"feature", objfilter);
					JSONArray featureArray = Parser.asJSONArray(strfeature);
					if (featureArray != null) {
						for (int i = 0; i < featureArray.length(); i++) {
							jsonObj = featureArray.getJSONObject(i);
							ObjectVO vo = new ObjectVO();
							vo.setId(Parser.getInt("id", jsonObj));
							vo.setName(Parser.getRawString("name",
									jsonObj));
							featurelist.add(vo);
						}
					}
				}
				ArrayList<PoiVO> list = new ArrayList<PoiVO>();
				JSONArray array = Parser.asJSONArray(data);
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						jsonObj = array.getJSONObject(i);
						PoiVO vo = new PoiVO();
						vo.setCount(count);
						// The same two list instances are handed to every PoiVO, so a change to
						// one item's city or feature list shows up in all items of this result.
						vo.setCitys(citylist);
						vo.setFeatures(featurelist);
						vo.setCode(Parser.getRawString(PoiVO.KEY_CODE, jsonObj));
						vo.setId(Parser.getInt("id", jsonObj));
						vo.setType(Parser.getRawString("type", jsonObj));
						vo.setAvatar(Parser.getRawString("avatar",
								jsonObj));
						vo.setName(Parser.getRawString("name", jsonObj));
						vo.setGeodist(Parser.getDouble(PoiVO.KEY_GEODIST,
								jsonObj));
						vo.setLat(Parser.getDouble(PoiVO.KEY_LAT, jsonObj));
						vo.setLng(Parser.getDouble(PoiVO.KEY_LNG, jsonObj));
						vo.setIsgone(Parser.getInt(PoiVO.KEY_ISGONE, jsonObj));
						vo.setIswant(Parser.getInt(PoiVO.KEY_ISWANT, jsonObj));
						vo.setIshot(Parser.getInt(PoiVO.KEY_ISHOT, jsonObj));
						vo.setIsyouhui(Parser
								.getInt(PoiVO.KEY_ISYOUHUI, jsonObj));
						vo.setShortdesc(Parser.getRawString(
								PoiVO.KEY_SHORTDESC, jsonObj));
						ArrayList<ObjectVO> tagList = new ArrayList<ObjectVO>();
						String strTag = Parser.getRawString("ptags",
								jsonObj);
						JSONArray tags = Parser.asJSONArray(strTag);
						if (tags != null) {
							for (int y = 0; y < tags.length(); y++) {
								jsonObj = tags.getJSONObject(y);
								ObjectVO tagvo = new ObjectVO();
								tagvo.setId(Parser.getInt("id",
										jsonObj));
								tagvo.setName(Parser.getRawString(
										"name", jsonObj));
								tagList.add(tagvo);
							}
							vo.setTags(tagList);
						}
						list.add(vo);
					}
				}
				// The only non-null return is here inside the success branch. The network error,
				// an unparsable envelope and a failure envelope all fall through to the null at
				// the end.
				return list;
			} else {
				showFaildMessage(handler, data);
			}
		}
		return null;
	}

	/**
	 * 获取附近的poi列表
	 */
	public ArrayList<AddressVO> getNearPoiList(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		// Each nearby entry keeps its own id and lid, its distance and coordinates. The server's
		// description key fills desc here, whereas travel notes and apps read a key named desc.
		Log.d(TAG, "getNearPoiList>>>>" + url + " params:" + params);
		String content = HttpClient.httpRequest(url, params);
		ArrayList<AddressVO> list = null;
		if (content.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			JSONObject jsonObj = Parser.asJSONObject(content);
			if (CString.isNullOrEmpty(jsonObj)) {
				return null;
			}
			boolean sucState = Parser.getBoolean("success", jsonObj);
			String data = Parser.getRawString("data", jsonObj);
			int count = Parser.getInt("count", jsonObj);
			if (sucState) {
				JSONArray array = Parser.asJSONArray(data);
				list = new ArrayList<AddressVO>();
				if (array != null) {
					for (int j = 0; j < array.length(); j++) {
						jsonObj = array.getJSONObject(j);
						AddressVO vo = new AddressVO();
						vo.setCount(count);
						vo.setGeodist(Parser.getDouble("geodist",
								jsonObj));
						vo.setId(Parser.getInt("id", jsonObj));
						vo.setLid(Parser.getInt("lid", jsonObj));
						vo.setLat(Parser.getDouble("lat", jsonObj));
						vo.setLng(Parser.getDouble("lng", jsonObj));
						vo.setName(Parser.getRawString("name",
								jsonObj));
						vo.setDesc(Parser.getRawString("description",
								jsonObj));
						list.add(vo);
					}
				}
			} else {
				showFaildMessage(handler, data);
			}
		}
		return list;
	}

	/**
	 * 获取附近poi类型
	 */
	public ArrayList<ObjectVO> getNearType(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		// Nearby categories are plain id and name pairs in ObjectVO; no count is read from the
		// envelope.
		Log.d(TAG, "getNearType>>>>" + url + " params:" + params);
		String content = HttpClient.httpRequest(url, params);
		ArrayList<ObjectVO> list = null;
		if (content.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			JSONObject jsonObj = Parser.asJSONObject(content);
			if (CString.isNullOrEmpty(jsonObj)) {
				return null;
			}
			boolean sucState = Parser.getBoolean("success", jsonObj);
			String data = Parser.getRawString("data", jsonObj);
			if (sucState) {
				JSONArray array = Parser.asJSONArray(data);
				list = new ArrayList<ObjectVO>();
				if (array != null) {
					for (int j = 0; j < array.length(); j++) {
						jsonObj = array.getJSONObject(j);
						ObjectVO vo = new ObjectVO();
						vo.setId(Parser.getInt("id", jsonObj));
						vo.setName(Parser.getRawString("name",
								jsonObj));
						list.add(vo);
					}
				}
			} else {
				showFaildMessage(handler, data);
			}
		}
		return list;
	}

	/**
	 * 获取更多应用列表
	 */
	public ArrayList<AppVO> getMoreAppList(Handler handler, String url,
			HashMap<String, String> params) throws IOException, JSONException,
			NullPointerException {
		// Each app maps appid, img, title, url and desc. As in the other list readers, a success
		// whose data is not an array returns an empty list, and a failure returns null after the
		// handler message.
		Log.d(TAG, "getMoreAppList>>>>" + url + " params:" + params);
		String content = HttpClient.httpRequest(url, params);
		ArrayList<AppVO> list = null;
		if (content.equals("KEY_NETWORK_ERROR")) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			JSONObject jsonObj = Parser.asJSONObject(content);
			if (CString.isNullOrEmpty(jsonObj)) {
				return null;
			}
			boolean sucState = Parser.getBoolean("success", jsonObj);
			String data = Parser.getRawString("data", jsonObj);
			if (sucState) {
				JSONArray array = Parser.asJSONArray(data);
				list = new ArrayList<AppVO>();
				if (array != null) {
					for (int j = 0; j < array.length(); j++) {
						jsonObj = array.getJSONObject(j);
						AppVO vo = new AppVO();
						vo.setAppid(Parser.getRawString("appid",
								jsonObj));
						vo.setImg(Parser.getRawString("img", jsonObj));
						vo.setTitle(Parser.getRawString("title",
								jsonObj));
						vo.setUrl(Parser.getRawString("url", jsonObj));
						vo.setDesc(Parser.getRawString("desc", jsonObj));
						list.add(vo);
					}
				}
			} else {
				showFaildMessage(handler, data);
			}
		}
		return list;
	}

}
