package net.brasaro.android;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Locale;

import unnamed.DensityUtils;
import unnamed.LocaleMapper;

/**
 * Android implementation of
 * {@link net.brasaro.android.api.LocalizedStringsBase}. This class knows how the
 * Android environment works and how to find the appropriate strings from the
 * resource files.
 */
public class LocalizedStrings extends net.brasaro.android.api.LocalizedStringsBase {
	private static final String logTag = com.kotikan.util.Logs.tag("travelapp",
			LocalizedStrings.class);
	private Context context;
	private AppSettings settings;
	private final LocaleMapper localeMapper = LocaleMapper.getInstance();

    public LocalizedStrings(Context context) {
		// Holds the application context, so this object does not keep an activity alive.
		this.context = context.getApplicationContext();

		this.settings = AppSettings.getInstance();

		// Builds the locale from stored settings and applies it at once, which also changes the
		// process default locale.
		Locale locale = new Locale(settings.getLanguage(), settings.getCountry());
		applyLocale(locale);
		
	}

	@Override
	public final String getAnyCityLabel() {
		return context.getResources().getString(R.string.city_any_label);
	}

	@Override
	public final String getMultipleAirlinesLabel() {
		return context.getResources().getString(R.string.journey_multipleairlines);
	}

	@Override
	public final String getDistanceUnitLabel(boolean useMetric) {
        return useMetric ? context.getResources().getString(R.string.distance_metric) : context.getResources()
                .getString(R.string.distance_imperial);
    }
	
	@Override
	public final boolean isMetric() {
		// A stored distance unit of 0 means metric; any other value is imperial.
		return this.settings.getDistanceUnit() == 0;
	}

	private String formatString(int id, Object... args) {
		return String.format(context.getResources().getString(id), args);
	}

	@Override
	public final String formatDuration(int duration) {
		// For example, 135 gives 2 hours 15 minutes, 120 uses the hour-only form and 45 the
		// minute-only form.
		int minutes = duration % 60;
		int hours = (duration - minutes) / 60;
		if (duration < 60) {
			return formatString(R.string.duration_minute_short, minutes);
		} else if (minutes == 0) {
			return formatString(R.string.duration_hour_short, hours);
		} else {
			return formatString(R.string.duration_hourminute_short, hours, minutes);
		}
	}

	@Override
	public final String getDayOffsetIndicator(int arrivalDayOffset) {
		String arrivalIndicator = "";
		// Only offsets 1 to 3 have an indicator; zero, negative or larger offsets give an empty
		// string.
		switch (arrivalDayOffset) {
		case 1:
			arrivalIndicator = context.getResources().getString(
					R.string.searchresults_nextday_indicator);
			break;
		case 2:
			arrivalIndicator = context.getResources().getString(
					R.string.searchresults_twodays_indicator);
			break;
		case 3:
			arrivalIndicator = context.getResources().getString(
					R.string.searchresults_threedays_indicator);
			break;
		default:
		}
		return arrivalIndicator;
	}

	@Override
	protected final void setCountry(String country) {
		settings.setCountry(country);
		Locale locale = new Locale(settings.getLanguage(), country);
		applyLocale(locale);
	}

	@Override
	protected final String getCurrentCountry() {
		return settings.getCountry();
	}

	@Override
	protected final void setLanguage(String language) {
		settings.setLanguage(language);
		Locale locale = new Locale(language, settings.getCountry());
		applyLocale(locale);
	}

	@Override
	protected final String getCurrentLanguage() {
		return settings.getLanguage();
	}

	@Override
	protected final void setCurrency(String currency) {
		// Unlike language and country, currency is only saved and does not re-apply the locale.
		settings.setCurrency(currency);
	}

	@Override
	protected final String getCurrency() {
		return settings.getCurrency();
	}

	@Override
	public final void refreshLocale() {
		Locale locale = new Locale(settings.getLanguage(), settings.getCountry());
		applyLocale(locale);
	}

	private void applyLocale(Locale locale) {

		// Defaults are stored once, before the first locale change, so they hold the values from
		// before any override.
		if (settings.getStoredDefaults() == null) {
			settings.storeDefaults(settings.getDefaults());
		}

		// Our location labels don't exactly match the Android ones for
		// Chinese, so special case them.
		if ("zh-hans".equalsIgnoreCase(locale.getLanguage())) {
			locale = Locale.CHINA;
		}
		if ("zh-hant".equalsIgnoreCase(locale.getLanguage())) {
			locale = Locale.TAIWAN;
		}

		// Mapping runs after the Chinese special cases, so it sees CHINA or TAIWAN rather than the
		// script tags.
		locale = localeMapper.mapLocale(locale);

		// Default the system locale to the one currently being used
		Locale.setDefault(locale);

		// Override the configuration of the application to use the new locale
		Configuration config = context.getResources().getConfiguration();
		// This changes the shared configuration of the application resources, so every later
		// string lookup in the app uses the new locale.
		config.locale = locale;
		context.getResources().updateConfiguration(config, null);
	}

	/**
	 * Three independent caches, one per colour, each holding the text it rendered and the
	 * resulting drawable.
	 */
	private String cachedSortIconKey = null;
	private Drawable cachedSortIcon = null;
	
	private String cachedDarkGreyKey = null;
	private Drawable cachedDarkGreyIcon = null;
	
	private String cachedWhiteKey = null;
	private Drawable cachedWhiteIcon = null;
	
	// Each icon is re-rendered whenever the icon text has changed since it was cached.
	public final Drawable getSortDialogIcon() {
		if (cachedSortIconKey == null || cachedSortIcon == null || !this.cachedSortIconKey.equals(this.getIconText())) {
			cachedSortIconKey = this.getIconText();
			cachedSortIcon = createTextIcon(cachedSortIconKey, context.getResources().getColor(R.color.sort_dialog_icon_colour), context);
		}
		return cachedSortIcon;
	}

	public final Drawable getDarkGreyIcon() {
		if (cachedDarkGreyKey == null || cachedDarkGreyIcon == null || !this.cachedDarkGreyKey.equals(this.getIconText())) {
			cachedDarkGreyKey = this.getIconText();
			cachedDarkGreyIcon = createTextIcon(cachedDarkGreyKey, context.getResources().getColor(R.color.palette_darkest_grey), context);
		}
		return cachedDarkGreyIcon;
	}
	
	public final Drawable getWhiteIcon() {
		if (cachedWhiteKey == null || cachedWhiteIcon == null || !this.cachedWhiteKey.equals(this.getIconText())) {
			cachedWhiteKey = this.getIconText();
			cachedWhiteIcon = createTextIcon(cachedWhiteKey, context.getResources().getColor(R.color.palette_layout_white), context);
		}
		return cachedWhiteIcon;
	}
	
	/**
	 * Renders the text into a bitmap sized to the measured text width and bound height, plus a gap
	 * on each side.
	 */
	private static Drawable createTextIcon(String toRender, int colour, Context ctx) {
		//Step 1, compute the layouts
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(colour);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		paint.setTextSize(DensityUtils.dipToPixels(18.0F, ctx));
		
		// We get the baseline of the font height from the actual bound - i.e. the difference between the
		// top and bottom of the bounding box.
		Rect bounds = new Rect();
		paint.getTextBounds(toRender, 0, toRender.length(), bounds);
		
		// Horizontal text size only seems to be computed with measureText, not getTextBounds
		float horizontalTextSize = paint.measureText(toRender);
		
		// Put a gap around the outside bounds
		int gap = DensityUtils.dipToPixelSize(4, ctx);
		// A negative inset grows the rectangle by the gap on every side, so its height includes
		// top and bottom padding.
		bounds.inset(-gap, -gap);
		
		// Width comes from measureText plus both gaps, and height from the enlarged bounds.
		// ARGB_4444 keeps transparency at half the memory of ARGB_8888.
		Bitmap b = Bitmap.createBitmap((int)(horizontalTextSize + gap + gap), bounds.height(),
				Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(b);
		
		//The baseline is the y-coordinate of the line under which the text sits (i.e. the bottom of most characters, but not those with possible descenders)
		c.drawText(toRender, gap, bounds.height() - bounds.bottom, paint);
		// Passing the resources lets the drawable scale for the screen density.
		return new BitmapDrawable(ctx.getResources(), b);
	}

}
