package us.altavik.fieldsystem.kokoro;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.android.vending.billing.Store;

/**
 * Offers the items of billing_items_list_entries and asks the store to buy the chosen one. A
 * completed purchase records the licence where Setting and Action read it.
 */
public class Billing extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billing_main);
		findViewById(R.id.buy_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int item = ((Spinner) findViewById(R.id.item_choices)).getSelectedItemPosition();
				// The spinner position indexes the values array, so entries and values must keep
				// the same order and length.
				if (Store.purchase(getResources().getStringArray(R.array.billing_items_list_values)[item])) {
					// commit writes at once, so the licence is stored before the activity closes.
					getSharedPreferences(Action.SHARED_PREFS_NAME, MODE_PRIVATE).edit().putBoolean(Action.SP_KEY, true).commit();
					finish();
				} else {
					new AlertDialog.Builder(Billing.this).setTitle(R.string.billing_cannot_connect_title)
							.setMessage(R.string.billing_cannot_connect_message).setPositiveButton("OK", null).show();
				}
			}
		});
	}
}
