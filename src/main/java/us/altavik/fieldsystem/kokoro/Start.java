/*
 * Launcher activity that opens the system live wallpaper picker and closes itself. If the picker
 * activity cannot be found, it instead shows a dialog titled with the app name that explains how
 * to pick the live wallpaper by hand. The text is Japanese or English depending on the default
 * locale, and the activity closes when OK is pressed.
 */
package us.altavik.fieldsystem.kokoro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.util.Locale;

public class Start extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ライブ壁紙、選択画面起動
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// An explicit component, so startActivity throws ActivityNotFoundException when the picker
		// package is absent.
		intent.setClassName("com.android.wallpaper.livepicker",
				"com.android.wallpaper.livepicker.LiveWallpaperListActivity");
		try {
			startActivity(intent);
			// Reached only after the picker started successfully.
			finish();
		} catch (ActivityNotFoundException e) {
			//ライブ壁紙未対応の場合
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Start.this);
				  alertDialogBuilder.setTitle(R.string.app_name);
				  // getLanguage returns the lowercase language code, "ja" for Japanese.
				  String language = Locale.getDefault().getLanguage();
				  if(language.equals("ja")){
					  alertDialogBuilder.setMessage("\u3053\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306f\u30e9\u30a4\u30d6\u58c1\u7d19\u3067\u3059\u3002\r\n\u30db\u30fc\u30e0\u753b\u9762\u9577\u62bc\u3057\u21d2\u300c\u58c1\u7d19\u300d\u21d2\u300c\u30e9\u30a4\u30d6\u58c1\u7d19\u300d\u304b\u3089\u8a2d\u5b9a\u53ef\u80fd\u3067\u3059\u3002");
				  }else{
					  alertDialogBuilder.setMessage("This application is livewallpaper.\r\nHome screen long tap > [Wallpapers] > [Live wallpapers]");
				  }
				  // ダイアログのボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
				  alertDialogBuilder.setPositiveButton("OK",
			      new DialogInterface.OnClickListener() {
					  @Override
					  public void onClick(DialogInterface dialog, int which) {
						  finish();
					  }
			      });
			  // The activity stays open behind the dialog until OK calls finish.
			  alertDialogBuilder.create().show();	
		}
	}
}
