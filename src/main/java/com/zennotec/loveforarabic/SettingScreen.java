/*
 * Settings activity where the user previews and chooses the message font size, text color, system
 * typeface, and background color or image. The seek bar, color pickers, spinner and radio group
 * get listeners that are handed this screen together with the sample text and color swatches. The
 * values to save wait in the pending fields and fontTypeIndex. Apply in the action bar writes them
 * to DbManager and to BaseScreen's statics and then finishes; Up finishes without writing.
 * onCreate seeds missing stored values, and onResume resets the widgets from what is stored.
 */
package com.zennotec.loveforarabic;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import zennotec.utilitylib.FontAdapter;
import zennotec.utilitylib.GradientView;

import com.zennotec.loveforarabic.ads.AdEventListener;
import com.zennotec.loveforarabic.ads.AdsHelper;
import com.zennotec.loveforarabic.db.DbManager;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

public class SettingScreen extends BaseScreen implements View.OnClickListener {

	
	Button saveButton=null, cancelButton=null;

	/**
	 * Choices waiting for Apply. Until then only onCreate's first-run defaults are written to
	 * DbManager.
	 */
	int pendingFontSize, pendingFontColor;
	Typeface pendingTypeface;
	int pendingBgColor;
	private GradientView  topGradientView, bottomGradientView, bgBottomGradientView, bgGradientView;
	/**
	 * Spinner position that Apply stores as FONT_TYPE, an index into fontNames.
	 */
	int fontTypeIndex=0;
	View circleView=null, bgCircleView=null;
	private AdView adView=null;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {

		// Android only accepts window features before content is set, and setContentView runs
		// below, so this request must stay ahead of it.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);

		ListPopupWindow listPopupWindow;
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		FontAdapter adapter = null;
		RelativeLayout settingLayout = (RelativeLayout) inflater.inflate(R.layout.activity_setting_screen, null);
		setContentView(settingLayout);

		adView = findViewById(R.id.adView);
		adView.setAdListener(new AdEventListener(this));
		// Written to the static that every BaseScreen subclass shares. It is null when the
		// launching intent carried no consent bundle.
		SettingScreen.consentInfo = getIntent().getBundleExtra("CONSENT_INFO");

		// The listener is attached first so that events from this load reach AdEventListener.
		loadAd(adView);
		
		ActionBar actionBar = getSupportActionBar();
		 actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9E3E51")));

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Settings");

		
		final SeekBar seekBar = (SeekBar)findViewById(R.id.seekBar1);
		final TextView fontSample = (TextView)findViewById(R.id.tv_fontSample);

 
		
		// The code treats -1 from DbManager.getInt as "not stored". On first run, 18 is shown and
		// saved.
		if (DbManager.getInt("FONT_SIZE") == -1) {
			seekBar.setProgress(18);
			pendingFontSize = 18;
			DbManager.putInt("FONT_SIZE", 18);
		}

		

		seekBar.setOnSeekBarChangeListener(new FontSizeListener(this, fontSample));
  	
		topGradientView = (GradientView) findViewById(R.id.top);
        circleView = findViewById(R.id.vw_circle);
        // getCurrent resolves a state-list background to its active drawable. The cast needs the
        // circle's background to resolve to a GradientDrawable.
        GradientDrawable gd = (GradientDrawable) circleView.getBackground().getCurrent();
		bottomGradientView = (GradientView) findViewById(R.id.bottom);
		// Links the hue strip to the brightness strip. The text-color listener sits on the
		// brightness strip and is given the sample text and the swatch drawable.
		topGradientView.setBrightnessGradientView( bottomGradientView);
		bottomGradientView.setOnColorChangedListener(new TextColorListener(this, fontSample, gd));
        int black = Color.parseColor("BLACK");


        // Same -1 check as the font size. On first run, black is shown and stored; otherwise the
        // stored color seeds the picker, the swatch and pendingFontColor.
        if (DbManager.getInt("FONT_COLOR") == -1) {
			topGradientView.setColor(black);
			gd.setColor(black);

			pendingFontColor = black;
			DbManager.putInt("FONT_COLOR", black);
		}
		else

		{
			topGradientView.setColor(DbManager.getInt("FONT_COLOR"));
			gd.setColor(DbManager.getInt("FONT_COLOR"));
			pendingFontColor = DbManager.getInt("FONT_COLOR");
		}

		
		// The reflection-based font list and spinner are used only from API 21 on. Below that, the
		// font type row is hidden.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			// fontMap is static, so the reflection and the name list run once per process and are
			// reused on later visits.
			if (fontMap == null) {
				fontNames = new ArrayList<String>();
				try {
					Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
					// Reads the private system font map by reflection; if this throws, fontMap
					// stays null and the font list stays empty.
					Field field = Typeface.class.getDeclaredField("sSystemFontMap");
					field.setAccessible(true);
					fontMap = ((Map<String, Typeface>) field.get(typeface));
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				if (fontMap != null)
				for (Map.Entry<String, Typeface> entry : fontMap.entrySet())
					fontNames.add(entry.getKey());
			}


			final Spinner spinner = (Spinner) findViewById(R.id.spinner_font_type);
		    try
		    {
		      // Reaches the spinner's private popup by reflection to cap the dropdown at 500
		      // pixels. On any of the caught errors, the default height stays and the error is
		      // dropped.
		      Field popupField = Spinner.class.getDeclaredField("mPopup");
		      popupField.setAccessible(true);
				listPopupWindow = (ListPopupWindow) popupField.get(spinner);
		      listPopupWindow.setHeight(500);
		    }
		    catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
		    }
			// Names appear in the map's iteration order, and that order is what gives each stored
			// FONT_TYPE index its meaning.
			adapter =new FontAdapter(this, fontNames);
			spinner.setAdapter(adapter);

			spinner.setOnItemSelectedListener(new FontSelectListener(this, fontSample));
			if (DbManager.getInt("FONT_TYPE") == -1 && fontNames.size() > 8)
			{
				// First run defaults to font index 8 where there are at least nine system fonts.
				DbManager.putInt("FONT_TYPE", 8);
				pendingTypeface = BaseScreen.fontMap.get(fontNames.get(8));
				
			}
			spinner.setAdapter(adapter);
		}
		else

		{

			Spinner spinner = (Spinner) findViewById(R.id.spinner_font_type);
			spinner.setVisibility(View.GONE);
			TextView tv_fontType = (TextView)findViewById(R.id.tv_fontType);
			tv_fontType.setVisibility(View.GONE);
		}
	
		 bgGradientView = (GradientView) findViewById(R.id.bgcolor);

		// From here on, circleView and gd refer to the background swatch, so the background
		// listeners below receive that drawable, not the text-color one.
		circleView = findViewById(R.id.vw_bg_circle);
		gd = (GradientDrawable) circleView.getBackground().getCurrent();

		bgBottomGradientView = (GradientView) findViewById(R.id.bgbottom);
		bgGradientView.setBrightnessGradientView(bgBottomGradientView);    

		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_sample);
		// Background of the preview block. It is passed to both background listeners and recolored
		// along with the swatch.
		GradientDrawable sample = (GradientDrawable) ll.getBackground().getCurrent();

		final RadioGroup bgRadioGrp = (RadioGroup)findViewById(R.id.bgRadioGrp);
		RadioButton bgColorRadio = (RadioButton)findViewById(R.id.radio_bgcolor);
		RadioButton bgImageRadio = (RadioButton)findViewById(R.id.radio_bgimage);


		// bgUsesColor picks the starting radio. In image mode the color picker and sample are made
		// INVISIBLE, so they still take up their layout space.
		if (bgUsesColor) {
			bgColorRadio.setChecked(true);
			bgImageRadio.setChecked(false);

		}
		else
		{
			bgColorRadio.setChecked(false);
			bgImageRadio.setChecked(true);
			View bgColorpickLayout  = findViewById(R.id.ll_bgcolorpicker);
			View sampleLayout  = findViewById(R.id.ll_fontcolor1);
			bgColorpickLayout.setVisibility(View.INVISIBLE);
			sampleLayout.setVisibility(View.INVISIBLE);
			
		}
	    
		bgRadioGrp.setOnCheckedChangeListener(new BackgroundTypeListener(this, gd, sample));
		bgBottomGradientView.setOnColorChangedListener(new BackgroundColorListener(this, gd, sample));

		// With no stored background, white is shown but BG_COLOR is not written here; Apply stores
		// pendingBgColor.
		if (DbManager.getInt("BG_COLOR") == -1) {
			bgGradientView.setColor(0xFFFFFF);
			gd.setColor(0xFFFFFF);
			sample.setColor(0xFFFFFF);
			this.pendingBgColor = 0xFFFFFF;
		} else {
			bgGradientView.setColor(DbManager.getInt("BG_COLOR"));
			gd.setColor(DbManager.getInt("BG_COLOR"));
			sample.setColor(DbManager.getInt("BG_COLOR"));
			this.pendingBgColor = DbManager.getInt("BG_COLOR");
		}

		// The stored size is an offset from 18. The first-run value 18 gives a sample size of 36,
		// and a seek bar at 0 gives 18.
		fontSample.setTextSize(18 + DbManager.getInt("FONT_SIZE"));
		if (BaseScreen.fontMap != null) {
			// The stored FONT_TYPE position is turned into a font name through the adapter, and
			// the name into a Typeface through fontMap.
			fontSample.setTypeface(BaseScreen.fontMap.get(adapter.getItem(DbManager.getInt("FONT_TYPE"))));
		}

		fontSample.setTextColor(DbManager.getInt("FONT_COLOR"));

		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_setting, menu);
		return true;
	}


	@Override
	public void onClick(View v) {

	}

	
	  

		
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// Apply writes each pending value to DbManager and mirrors it into BaseScreen's statics,
		// so screens built afterwards use the new values. The font color and background are read
		// back from DbManager after they are written.
		if (id == R.id.action_apply)
		{
			DbManager.putInt("FONT_SIZE", pendingFontSize);
			BaseScreen.fontSize = pendingFontSize;
			DbManager.putInt("FONT_COLOR", pendingFontColor);
			BaseScreen.fontColor = DbManager.getInt("FONT_COLOR");
			DbManager.putInt("FONT_TYPE", fontTypeIndex);
			BaseScreen.fontTypeface = pendingTypeface;

			DbManager.putInt("BG_COLOR", pendingBgColor);
			BaseScreen.bgColor = DbManager.getInt("BG_COLOR");

			// every third apply resets the counter and notifies the ads helper
			if (applyCount >= 2) {
				AdsHelper.setReadyToShow(this, false);
				applyCount = 0;
			} else {
				applyCount = applyCount + 1;
			}
			finish();
			return true;
		}
		// Up closes the screen without writing the pending choices.
		if (id == android.R.id.home) {
	        finish();
	        return true;
	    }
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// setting entry text size

		SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar1);
		// The seek bar position is the raw stored offset; for example, 18 on first run.
		seekBar.setProgress(DbManager.getInt("FONT_SIZE"));
		
		if(android.os.Build.VERSION.SDK_INT >= 21)
		{
			Spinner spinner = (Spinner) findViewById(R.id.spinner_font_type);
			spinner.setSelection(DbManager.getInt("FONT_TYPE"), true);
		}
		topGradientView = (GradientView) findViewById(R.id.top);
		topGradientView.setColor(DbManager.getInt("FONT_COLOR"));
		bgGradientView = (GradientView) findViewById(R.id.bgcolor);
		bgGradientView.setColor(DbManager.getInt("BG_COLOR"));
		
	}
}
