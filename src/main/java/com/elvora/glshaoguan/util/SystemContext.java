/*
 * Holds app-wide screen state in static fields with plain getters and setters, so one screen can
 * store a selection or a list and another can read it later without passing it along. Values last
 * until they are overwritten or the process ends, and nothing here resets them. Getters hand back
 * the same object that was set, not a copy, so changes made to a returned list are seen by every
 * other reader.
 */
package com.elvora.glshaoguan.util;

import com.baidu.mapapi.BMapManager;
import com.elvora.glshaoguan.vo.AppVO;
import com.elvora.glshaoguan.vo.ObjectVO;
import com.elvora.glshaoguan.vo.PicVO;
import com.elvora.glshaoguan.vo.PoiDetailVO;
import com.elvora.glshaoguan.vo.WeiboVO;
import com.elvora.glshaoguan.vo.YouJiVo;

import java.util.ArrayList;

public class SystemContext {

	/**
	 * Defaults used until setScreenWidth and setScreenheight are called with the real display
	 * size.
	 */
	private static int screenWidth = 480;
	private static int screenheight = 800;
	private static YouJiVo youJiVo = null;
    /**
     * These three type codes start as the string "0" and hold whatever string was last set.
     */
    private static String jtType = "0";
    private static String bdType = "0";
    private static String xlType = "0";
    private static int albumIndex = 0;
    /**
     * Null until set, so any read before the setter runs gets null.
     */
    private static PoiDetailVO poiDetailVO = null;
    private static WeiboVO weiboDetail = null;
    /**
     * The album list and the positions albumIndex and myAlbumPosition are stored separately;
     * nothing here checks that a position lies within the list's size.
     */
    private static ArrayList<PicVO> mAlbumList = null;
    private static int myAlbumPosition = 0;
    /**
     * Only the reference to the map manager is kept here; this class neither creates nor releases
     * it.
     */
    private static BMapManager mBMapMan = null;
    /**
     * Has no initial value, so it is null until setPoicode is called.
     */
    private static String poicode;
    private static int imageIndex = 0;
    private static int feedbacktype = 0;
	private static ArrayList<ObjectVO> mListNearType = null;
	private static ArrayList<AppVO> mAppListSource = null;

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int screenWidth) {
		SystemContext.screenWidth = screenWidth;
	}

	public static int getScreenheight() {
		return screenheight;
	}

	public static void setScreenheight(int screenheight) {
		SystemContext.screenheight = screenheight;
	}

	public static YouJiVo getYouJiVo() {
		return youJiVo;
	}

	public static void setYouJiVo(YouJiVo youJiVo) {
		SystemContext.youJiVo = youJiVo;
	}

	public static String getJtType() {
		return jtType;
	}

	public static void setJtType(String jtType) {
		SystemContext.jtType = jtType;
	}

	public static String getBdType() {
		return bdType;
	}

	public static void setBdType(String bdType) {
		SystemContext.bdType = bdType;
	}

	public static String getXlType() {
		return xlType;
	}

	public static void setXlType(String xlType) {
		SystemContext.xlType = xlType;
	}

	public static int getAlbumIndex() {
		return albumIndex;
	}

	public static void setAlbumIndex(int albumIndex) {
		SystemContext.albumIndex = albumIndex;
	}

	public static PoiDetailVO getPoiDetailVO() {
		return poiDetailVO;
	}

	public static void setPoiDetailVO(PoiDetailVO poiDetailVO) {
		SystemContext.poiDetailVO = poiDetailVO;
	}

	public static WeiboVO getWeiboDetail() {
		return weiboDetail;
	}

	public static void setWeiboDetail(WeiboVO weiboDetail) {
		SystemContext.weiboDetail = weiboDetail;
	}

	public static ArrayList<PicVO> getmAlbumList() {
		return mAlbumList;
	}

	public static void setmAlbumList(ArrayList<PicVO> mAlbumList) {
		SystemContext.mAlbumList = mAlbumList;
	}

	public static int getMyAlbumPosition() {
		return myAlbumPosition;
	}

	public static void setMyAlbumPosition(int myAlbumPosition) {
		SystemContext.myAlbumPosition = myAlbumPosition;
	}

	public static BMapManager getmBMapMan() {
		return mBMapMan;
	}

	public static void setmBMapMan(BMapManager mBMapMan) {
		SystemContext.mBMapMan = mBMapMan;
	}

	public static String getPoicode() {
		return poicode;
	}

	public static void setPoicode(String poicode) {
		SystemContext.poicode = poicode;
	}

	public static int getImageIndex() {
		return imageIndex;
	}

	public static void setImageIndex(int imageIndex) {
		SystemContext.imageIndex = imageIndex;
	}

	public static ArrayList<ObjectVO> getmListNearType() {
		return mListNearType;
	}

	public static void setmListNearType(ArrayList<ObjectVO> mListNearType) {
		SystemContext.mListNearType = mListNearType;
	}

	public static int getFeedbacktype() {
		return feedbacktype;
	}

	public static void setFeedbacktype(int feedbacktype) {
		SystemContext.feedbacktype = feedbacktype;
	}

	public static ArrayList<AppVO> getmAppListSource() {
		return mAppListSource;
	}

	public static void setmAppListSource(ArrayList<AppVO> mAppListSource) {
		SystemContext.mAppListSource = mAppListSource;
	}

}
