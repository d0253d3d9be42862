/*
 * Builds the settings screen on every resume. A purchase entry that launches the Billing activity
 * appears only when the stored "us_license_key" flag is false, and then the items from the
 * settings XML are appended.
 */
package us.altavik.fieldsystem.kokoro;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceScreen;

import jp.co.teltetia.livewallpaper_lib.MySetting;

public class Setting extends MySetting {
	@Override
	public void onResume() {
		super.onResume();
		// Rebuilt on each resume so the license flag is read again after returning from Billing.
		PreferenceScreen ps = this.getPreferenceManager().createPreferenceScreen(this);
			PreferenceScreen ps1 = this.getPreferenceManager().createPreferenceScreen(this);
			ps1.setTitle(R.string.buy_title1);
			ps1.setSummary(R.string.buy_summary1);
			Intent it = new Intent();
			it.setAction("android.intent.action.MAIN");
			it.setClassName("us.altavik.fieldsystem.kokoro","us.altavik.fieldsystem.kokoro.Billing");
			ps1.setIntent(it);
			
		PreferenceScreen dm = this.getPreferenceManager().createPreferenceScreen(this);
			
				
		//ライセンス済みなら購入画面を出さない
		if(readBooleanData("us_license_key")){
			ps.addPreference(dm);
			ps.removePreference(dm);
		}else{
			ps.addPreference(ps1);
		}
		// Must come before addPreferencesFromResource, which appends to the screen already set.
		setPreferenceScreen(ps);
		
		addPreferencesFromResource(R.xml.settings);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,"us.altavik.fieldsystem.kokoro");

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
