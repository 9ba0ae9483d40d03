package com.elvora.glshaoguan.util;

import com.elvora.glshaoguan.R;

import java.util.HashMap;

/**
 * 表情配置：表情代码（如"[哈哈]"）对应的图片资源
 */
public class EmotesConfig {

	private static final HashMap<String, Integer> EMOTES = new HashMap<String, Integer>();

	static {
		EMOTES.put("[爱你]", R.drawable.aini_thumb);
		EMOTES.put("[鄙视]", R.drawable.bishi_thumb);
		EMOTES.put("[闭嘴]", R.drawable.bizui_thumb);
		EMOTES.put("[不要]", R.drawable.buyao_thumb);
		EMOTES.put("[馋嘴]", R.drawable.chanzui_thumb);
		EMOTES.put("[吃惊]", R.drawable.chijing_thumb);
		EMOTES.put("[蛋糕]", R.drawable.dangao_thumb);
		EMOTES.put("[给力]", R.drawable.geili_thumb);
		EMOTES.put("[good]", R.drawable.good_thumb);
		EMOTES.put("[鼓掌]", R.drawable.guzhang_thumb);
		EMOTES.put("[哈哈]", R.drawable.haha_thumb);
		EMOTES.put("[害羞]", R.drawable.haixiu_thumb);
		EMOTES.put("[汗]", R.drawable.han_thumb);
		EMOTES.put("[呵呵]", R.drawable.hehe_thumb);
		EMOTES.put("[哼]", R.drawable.heng_thumb);
		EMOTES.put("[花心]", R.drawable.huaxin_thumb);
		EMOTES.put("[咖啡]", R.drawable.kafei_thumb);
		EMOTES.put("[可爱]", R.drawable.keai_thumb);
		EMOTES.put("[酷]", R.drawable.ku_thumb);
		EMOTES.put("[困]", R.drawable.kun_thumb);
		EMOTES.put("[懒得理你]", R.drawable.landelini_thumb);
		EMOTES.put("[泪]", R.drawable.lei_thumb);
		EMOTES.put("[礼物]", R.drawable.liwu_thumb);
		EMOTES.put("[绿丝带]", R.drawable.lvsidai_thumb);
		EMOTES.put("[怒]", R.drawable.nu_thumb);
		EMOTES.put("[怒骂]", R.drawable.numa_thumb);
		EMOTES.put("[钱]", R.drawable.qian_thumb);
		EMOTES.put("[亲亲]", R.drawable.qinqin_thumb);
		EMOTES.put("[伤心]", R.drawable.shangxin_thumb);
		EMOTES.put("[生病]", R.drawable.shengbing_thumb);
		EMOTES.put("[神马]", R.drawable.shenma_thumb);
		EMOTES.put("[衰]", R.drawable.shuai_thumb);
		EMOTES.put("[睡觉]", R.drawable.shuijue_thumb);
		EMOTES.put("[太开心]", R.drawable.taikaixin_thumb);
		EMOTES.put("[偷笑]", R.drawable.touxiao_thumb);
		EMOTES.put("[心]", R.drawable.xin_thumb);
		EMOTES.put("[嘻嘻]", R.drawable.xixi_thumb);
		EMOTES.put("[耶]", R.drawable.ye_thumb);
		EMOTES.put("[赞]", R.drawable.zan_thumb);
	}

	/**
	 * 表情代码对应的drawable资源id，未知的代码返回-1
	 */
	public static int getBitMapFileID(String code) {
		Integer id = EMOTES.get(code);
		return id == null ? -1 : id;
	}
}
