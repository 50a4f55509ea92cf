/*
 * Shows a fullscreen list of titled entries with subtitles and, when a row is tapped, opens a
 * choice panel that sends the tapped position to a reading screen or to one of two player screens.
 * The position is stored in mposition and passed on as the "vlist" int extra. One interstitial ad
 * is loaded in onCreate and shared by the read, play and about handlers. Each of those handlers
 * installs an onAdClosed listener that reloads the ad and then starts its target screen, or starts
 * the screen at once when no ad is loaded yet. panelOpen, together with the enabled state of the
 * list and the settings icon, tracks whether the choice panel is open.
 */
package com.renveria.alsehlawi.ali.duaa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Main extends AppCompatActivity {
	Boolean connected;
	ListView listView;
	ImageView set;
	ImageView set2;
	ImageView ap;
	String nameval ;
	TextView textmsg;
	ImageView about;
	Animation in_right;
	Animation out_right;
	RelativeLayout choicePanel;
	Animation out_fade;
	RelativeLayout sel;
	Button can;
	Button play;
	/**
	 * Index of the row tapped last; read and play forward it unchanged, so it must be set by the
	 * row click before the choice panel's buttons are used.
	 */
	int mposition;
	int panelOpen = 0;
	LinearLayout old;
	ImageView share;
	Animation in_buttom;
	ImageView rate;
	ImageView lfiv;
	ImageView close;
	CheckInternetConnection cic;
	/**
	 * A single ad instance is reused by every navigation handler. Each handler replaces its
	 * listener, so only the most recently installed onAdClosed decides which screen opens after
	 * the ad closes.
	 */
	private InterstitialAd mInterstitialAd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The first ad request starts here so an ad may already be loaded by the first read or
		// play tap. Loading runs asynchronously, and later handlers test isLoaded before showing
		// the ad.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getSupportActionBar().hide();
		can = findViewById(R.id.can);
		play = findViewById(R.id.play);

		sel = findViewById(R.id.sel);
		choicePanel = findViewById(R.id.p);
		old = findViewById(R.id.old);

		share = findViewById(R.id.share);
		rate = findViewById(R.id.rate);

		about = findViewById(R.id.about);
		close = findViewById(R.id.close);

		ap = findViewById(R.id.ap);
		set = findViewById(R.id.set);
		textmsg = findViewById(R.id.textmsg);

		listView= findViewById(R.id.listView);

		in_right = AnimationUtils.loadAnimation(this, R.anim.in_right);
		out_right = AnimationUtils.loadAnimation(this, R.anim.out_right);

		in_buttom = AnimationUtils.loadAnimation(this, R.anim.in_buttom);
		out_fade = AnimationUtils.loadAnimation(this, R.anim.out_fade);

		listView.startAnimation(in_buttom);

		// The list is final because the anonymous click listener reads it. Its order is
		// meaningful: the row index is sent as "vlist" to the other screens, and play treats
		// indices 0 to 4 differently, so inserting or moving an entry shifts what every later
		// index opens.
		final ArrayList<ListItem> Items = new ArrayList<ListItem>();


		Items.add(new ListItem("دعاء التوسل", "بدون انترنت"));
		Items.add(new ListItem("دعاء الصباح", "بدون انترنت"));
		Items.add(new ListItem("دعاء الفرج", "بدون انترنت"));
		Items.add(new ListItem("دعاء كميل", "بدون انترنت"));
		Items.add(new ListItem("دعاء العهد", "بدون انترنت"));

		Items.add(new ListItem("دعاء الندبة", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء اهل الثغور", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء الامام الحسين في عرفة", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء السمات", "يتطلب انترنت"));

		Items.add(new ListItem("دعاء المشلول", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء مكارم الاخلاق", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء الافتتاح", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء البهاء", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء ابو حمزة الثمالي", "يتطلب انترنت"));

		Items.add(new ListItem("دعاء الجوشن الصغير", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء الجوشن الكبير", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء المجير", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء يا عدتي", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء ام داوود", "يتطلب انترنت"));

		Items.add(new ListItem("دعاء العشرات", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء يوم السبت", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء يوم الاحد", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء يوم الاثنين", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء يوم الثلاثاء", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء يوم الاربعاء", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء يوم الخميس", "يتطلب انترنت"));
		Items.add(new ListItem("دعاء يوم الجمعة", "يتطلب انترنت"));

		Items.add(new ListItem("زيارة عاشوراء", "يتطلب انترنت"));
		Items.add(new ListItem("زيارة ام البنين (ع)", "يتطلب انترنت"));
		Items.add(new ListItem("زيارة ابا الفضل العباس", "يتطلب انترنت"));
		Items.add(new ListItem("زيارة وارث", "يتطلب انترنت"));
		Items.add(new ListItem("زيارة امين الله", "يتطلب انترنت"));

		Items.add(new ListItem("زيارة النبي محمد (ص)", "يوم السبت"));
		Items.add(new ListItem("زيارة الامام علي (ع)", "يوم الاحد"));
		Items.add(new ListItem("زيارة الامام الحسن والحسين (ع)", "يوم الاثنين"));
		Items.add(new ListItem("زيارة أئمة البقيع (ع)", "يوم الثلاثاء"));
		Items.add(new ListItem("زيارة الائمة الكاظم والرضا(ع)", "يوم الاربعاء"));
		Items.add(new ListItem("زيارة الامام العسكري (ع)", "يوم الخميس"));
		Items.add(new ListItem("زيارة الحجة المنتظر (عج)", "يوم الجمعة"));

		Items.add(new ListItem("المناجاة المنظومة", "يتطلب انترنت"));


		Items.add(new ListItem("حديث الكساء", "يتطلب انترنت"));


		// The adapter keeps the same list reference, so Items and the adapter always show the same
		// entries.
		MyCustomAdapter adapter = new MyCustomAdapter(Items);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int mposition, long id) {

				// The listener parameter has the same name as the field, so the Main.this
				// qualifier is needed; without it the tapped index would only reassign the
				// parameter and read or play would use a stale position.
				Main.this.mposition = mposition;
				nameval = Items.get(mposition).Name ;
				textmsg.setText(" هل تود الاستماع او القراءة ("+nameval+")");
				choicePanel.setVisibility(View.VISIBLE);
				choicePanel.startAnimation(in_buttom);

				// Disabling the list and the settings icon stops another row or the settings panel
				// from being opened while the choice panel is up. can, read, play and
				// onBackPressed re-enable them.
				listView.setEnabled(false);
				set.setEnabled(false);
				sel.setVisibility(View.INVISIBLE);
				// panelOpen is 1 only while choicePanel is showing. onBackPressed uses it to close
				// the panel instead of finishing the activity.
				panelOpen = 1;
				adapter.notifyDataSetChanged();
			}

		});
	}

	/**
	 * Binds each ListItem to a row_item view, with Name in text_list and Desc in tsub. getItem
	 * returns the name string, and getItemId is just the position, which the click listener
	 * receives as its index.
	 */
	class MyCustomAdapter extends BaseAdapter {
		ArrayList<ListItem> Items = new ArrayList<ListItem>();;
		MyCustomAdapter(ArrayList<ListItem> Items){
			this.Items = Items;}

		@Override	public int getCount() {
			return Items.size();
		}


		@Override	public String getItem(int position) {
			return Items.get(position).Name;
		}

		@Override	public long getItemId(int position) {
			return position;
		}

		@Override	public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so each row is
			// built fresh from Items.
			LayoutInflater myinflater = getLayoutInflater();
			View row = myinflater.inflate(R.layout.row_item, null);

			TextView nameTextView = row.findViewById(R.id.text_list);
			TextView desc = row.findViewById(R.id.tsub);


			nameTextView.setText(Items.get(position).Name);
			desc.setText(Items.get(position).Desc);

			return row;
		}
	}


	/**
	 * Closes the choice panel without navigating, using the same steps as the panel branch of
	 * onBackPressed.
	 */
	public void can(View v){
		choicePanel.startAnimation(out_fade);
		listView.setEnabled(true);
		set.setEnabled(true);
		choicePanel.setVisibility(View.INVISIBLE);
		panelOpen =0;
	}
	public void read(View v){

		choicePanel.startAnimation(out_fade);
		listView.setEnabled(true);
		set.setEnabled(true);

		// The listener is set before show so that closing the ad opens the reading screen with the
		// current mposition, and the reload inside it prepares an ad for the next navigation. For
		// example, tapping the third row sends vlist 2.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
				Intent i = new Intent(Main.this, Text.class);
				i.putExtra("vlist", mposition);
				startActivity(i);
			}
		});

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			Intent i = new Intent(this, Text.class);
			i.putExtra("vlist", mposition);

			startActivity(i);}

		// The panel is hidden and panelOpen reset whether the ad was shown or the screen started
		// directly.
		choicePanel.setVisibility(View.INVISIBLE);
		panelOpen =0;




	}
	public void play(View v){

		// The first five entries are played offline; the rest need a connection
		if (mposition > 4){
			cic = new CheckInternetConnection(getApplicationContext());

			// When there is no connection, only a toast is shown. The panel stays open with the
			// list still disabled, so the user can retry or cancel. Example: the sixth row (index
			// 5) runs this check, while the fifth (index 4) goes straight to Pl.
			connected = cic.isConnectingToInternet();

			if (connected == false) {

				Toast.makeText(Main.this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_LONG).show();
			}else{

				choicePanel.startAnimation(out_fade);
				listView.setEnabled(true);
				set.setEnabled(true);

				// This uses the same ad-then-navigate pattern as read, targeting PlNet. It is
				// reached only after the connection check succeeds.
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						mInterstitialAd.loadAd(new AdRequest.Builder().build());
						Intent i = new Intent(Main.this, PlNet.class);
						i.putExtra("vlist", mposition);
						startActivity(i);
					}
				});

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(this, PlNet.class);
					i.putExtra("vlist", mposition);

					startActivity(i);}

				choicePanel.setVisibility(View.INVISIBLE);
				panelOpen =0;}

		}else{

			choicePanel.startAnimation(out_fade);
			listView.setEnabled(true);
			set.setEnabled(true);

			// This is the offline branch for indices 0 to 4. It opens Pl with the same ad handling
			// and skips the connection check.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
					Intent i = new Intent(Main.this, Pl.class);
					i.putExtra("vlist", mposition);
					startActivity(i);
				}
			});

			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				Intent i = new Intent(this, Pl.class);
				i.putExtra("vlist", mposition);

				startActivity(i);}

			choicePanel.setVisibility(View.INVISIBLE);
			panelOpen =0;

		}

	}

	/**
	 * The icon background flashes for 80 ms as tap feedback before the settings panel slides in
	 * from the right. set stays disabled until close re-enables it, so the panel cannot be opened
	 * twice.
	 */
	public void set(View v){
		set.setBackgroundColor(0xff010c54);
		set.setEnabled(false);
		sel.setEnabled(false);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				set.setBackgroundColor(Color.TRANSPARENT);
				sel.setEnabled(true);
				sel.setVisibility(View.VISIBLE);
				sel.startAnimation(in_right);

			}
		}, 80);

	}

/**
 * Reverses set. The icon flashes, and after 80 ms the slide-out animation starts and set is
 * re-enabled. At 300 ms the panel is made invisible, which lets the slide-out play before the view
 * disappears.
 */
public void close(View v){
	close.setBackgroundColor(0xff010c54);
	old.setEnabled(false);
	sel.setEnabled(false);
	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			close.setBackgroundColor(Color.TRANSPARENT);
			set.setEnabled(true);
			sel.startAnimation(out_right);
		}
	}, 80);

	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			sel.setVisibility(View.INVISIBLE);
		}
	}, 300);
}

	/**
	 * After the 80 ms feedback flash, the handler builds a plain-text send intent with a subject
	 * and a message that includes the store page address, and shows it through a chooser. Any
	 * exception thrown while starting it is caught and discarded.
	 */
	public void share(View v){
		share.setBackgroundColor(0xff010c54);
		new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					share.setBackgroundColor(Color.TRANSPARENT);

				try{

					Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق تسبيح المسلم");
					String sAux = "\n يمكنك تثبيت التطبيق بالضغط على الرابط .. لطفا لا تنسى تقييم التطبيق \n\n";
					sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.duaa \n\n";
					sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
					startActivity(Intent.createChooser(sendIntent, "اختر التطبيق للمشاركة:"));
				}
				catch(Exception e){
					e.toString();
				}
				}
			}, 80);
	}

public void rate(View v){
	rate.setBackgroundColor(0xff010c54);
	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			rate.setBackgroundColor(Color.TRANSPARENT);
	String appPackageName = getPackageName();
	try {
		// The market scheme is tried first. If no app handles it, ActivityNotFoundException falls
		// back to the web store page. Both use getPackageName, so the target follows the installed
		// package id.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
	} catch (ActivityNotFoundException f) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
	}
		}
	}, 80);
}


	/**
	 * After the 80 ms flash, this opens About through the shared ad, with the same
	 * listener-then-show pattern as read.
	 */
	public void about(View v){
		about.setBackgroundColor(0xff010c54);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				about.setBackgroundColor(Color.TRANSPARENT);
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						mInterstitialAd.loadAd(new AdRequest.Builder().build());
						Intent i = new Intent(Main.this, About.class);

						startActivity(i);
					}
				});

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent i = new Intent(Main.this, About.class);

					startActivity(i);}


			}
		}, 80);
	}

	@Override
	public void onBackPressed() {
		// While the choice panel is open, back closes it the same way can does. Otherwise back
		// finishes the activity.
		if(panelOpen==1){
		choicePanel.startAnimation(out_fade);
		listView.setEnabled(true);
		set.setEnabled(true);
		choicePanel.setVisibility(View.INVISIBLE);
		panelOpen =0;}else{
		finish();
		}
	}
	/**
	 * Opens the privacy policy page through an ACTION_VIEW intent in the BROWSABLE category, with
	 * no ad and no delay.
	 */
	public void ap(View v){

		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_BROWSABLE);
		i.setData(Uri.parse("https://privacy.example/privacy-policy"));
		startActivity(i);
	}

}
