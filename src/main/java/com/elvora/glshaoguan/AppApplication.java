/*
 * Keeps an auth token and a current address in static fields, so all callers share one copy. The
 * address is created on its first read with zero latitude and longitude and a null address line.
 */
package com.elvora.glshaoguan;

import android.app.Application;

import com.elvora.glshaoguan.vo.AddressVO;

public class AppApplication extends Application{
	private static String token="YOUR_API_TOKEN";
	private static AddressVO addressVO=null;
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		AppApplication.token = token;
	}
	
	@Override
	public void onCreate() {

		super.onCreate();
	}

	@Override
	public void onTerminate() {

		super.onTerminate();
	}

	public AddressVO getAddressVO() {
		if(addressVO==null){
			addressVO=new AddressVO();
			addressVO.setLat(0.0);
			addressVO.setLng(0.0);
			addressVO.setAddress(null);
		}
		return addressVO;
	}

	public void setAddressVO(AddressVO addressVO) {
		AppApplication.addressVO = addressVO;
	}
	
	

}
