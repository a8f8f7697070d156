/*
 * Runs the About screen: a description text, version labels, terms and privacy buttons, and
 * feedback, rating and social links whose visibility is driven through the InfoScreen methods.
 * onCreate registers title, navigation, settings and page-tracking components and the policy link
 * opener before the base class starts, and initViews then builds the views from the drawer layout.
 * In debug builds the options menu adds server and host overrides. These use the framework's
 * managed dialogs: showDialog builds a dialog in onCreateDialog once per id, and removeDialog
 * discards it so the next show builds it again. Link handlers log analytics events before opening
 * mail, store, social or policy pages.
 */
package net.brasaro.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.kotikan.android.ui.AppStoreRating;
import com.kotikan.android.ui.AutoResizeTextButton;
import com.kotikan.android.ui.TextSizeMatcher;
import com.kotikan.util.LogTags;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.R;
import net.brasaro.android.SocialUrls;
import net.brasaro.android.LocalizedStrings;
import net.brasaro.android.Settings;
import net.brasaro.android.activity.plugin.PluginActivity;
import net.brasaro.android.api.ApiConfig;
import net.brasaro.android.api.EventTracker;
import net.brasaro.android.api.ServerSelector;
import net.brasaro.android.api.SessionManager;
import net.brasaro.android.api.analytics.UserContext;
import net.brasaro.android.analytics.AnalyticsSession;
import net.brasaro.android.analytics.EventLogger;
import net.brasaro.android.ui.ActionBarTitleAction;
import net.brasaro.android.utility.UriParser;
import net.brasaro.android.utility.UrlOpener;

import unnamed.ActivityAction;
import unnamed.AppInfo;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.HostProvider;
import unnamed.HostUrls;
import unnamed.InfoScreen;
import unnamed.NavigationHelper;
import unnamed.PageTracker;
import unnamed.PolicyLinkOpener;
import unnamed.HomeAction;
import unnamed.SettingsAction;
import net.brasaro.android.utility.IntentFactory;

/**
 * About screen with feedback, rating and social links, plus server overrides in debug builds.
 */
public class InformationActivity extends SkyscannerFragmentActivity implements InfoScreen {

    private static final String logTag = LogTags.forClass("farewise", InformationActivity.class);

    /**
     * Opens the terms and privacy pages; built in onCreate from the settings singleton and a URL
     * opener, and read only by onClickTerms and onClickPrivacy.
     */
    private PolicyLinkOpener policyLinks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Components are added before super.onCreate, so they are already registered when the base
        // activity starts.
        getComponents().add(ActionBarTitleAction.create(this, getSupportActionBar(), R.string.menu_about));

        getComponents().add(new HomeAction(this));
        getComponents().add(new SettingsAction(this));
        // Keeps the base onActivityShown behaviour, then records a page view under the info path
        // each time it fires.
        getComponents().add(new ActivityAction(this) {
            @Override
            public final void onActivityShown() {
                super.onActivityShown();
                PageTracker.getInstance().trackPage("/info/");
            }
        });
        // Set before super.onCreate, so the terms and privacy handlers find it in place once their
        // views exist.
        policyLinks = new PolicyLinkOpener(Settings.getInstance(), new UrlOpener(this, new IntentFactory(), new UriParser()));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // The layout is set before super.initViews and before the lookups below, which all search
        // this layout.
        setContentView(R.layout.activity_info_drawer);

        super.initViews();

        TextView descriptionText = (TextView) findViewById(R.id.info_description);
        // China builds get their own description string; the choice is made once, when the views
        // are built.
        int descriptionTextRef = ApiConfig.getInstance().isChina() ? R.string.info_description_new_china : R.string.info_description_new;
        StringBuilder descriptionValue = new StringBuilder();
        descriptionValue.append(getString(descriptionTextRef));

        // Debug builds append a block after a blank line: the build date as day/month/year with
        // 24-hour time, or Unknown when it can't be read, then the date the translations were last
        // updated.
        if (ApiConfig.getInstance().isDebug()) {
            // Add extra information into the About text
            descriptionValue.append("\n\n--- Debug Information ---\n\n");
            Date buildDate = AppInfo.getBuildDate(this);
            String buildDateString = (buildDate != null) ? DateFormatter.format("dd/MM/yyyy HH:mm", buildDate) : "Unknown";
            descriptionValue.append("Build date: ").append(buildDateString);
            descriptionValue.append("\nTranslations updated date: ").append(ApiConfig.getTranslations().getUpdatedDate());
        }
        descriptionText.setText(descriptionValue.toString());

        NavigationHelper.getInstance().forActivity(this).apply();

        AutoResizeTextButton termsButton = (AutoResizeTextButton) findViewById(R.id.info_terms_button);
        AutoResizeTextButton privacyButton = (AutoResizeTextButton) findViewById(R.id.info_privacy_button);
        termsButton.setText(getString(R.string.screen_register_links_terms_of_use));
        privacyButton.setText(getString(R.string.screen_register_links_privacy_policy));
        // Texts are set first and the sizes matched afterwards, so the matching sees the final
        // labels of both buttons.
        TextSizeMatcher.match(termsButton, privacyButton);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        final ActionBar actionBar = getSupportActionBar();
        // OR-ing in DISPLAY_SHOW_CUSTOM turns on the custom view and keeps every display flag that
        // was already set.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);

        // The short version label sits at the bottom left of a frame that fills the action bar,
        // raised by 12 dp converted to pixels for this screen's density.
        FrameLayout frame = new FrameLayout(this);
        FrameLayout.LayoutParams versionLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.LEFT | Gravity.BOTTOM);
        versionLayoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(12, this));
        final TextView actionBarVersionText = new TextView(this);
        actionBarVersionText.setText(getVersionName());
        actionBarVersionText.setTextColor(Color.LTGRAY);
        frame.addView(actionBarVersionText, versionLayoutParams);

        actionBar.setCustomView(frame, layoutParams);

        // Show the full application version, with the version code, where the layout has a view for it.
        TextView versionText = (TextView) findViewById(R.id.full_application_version);
        if (versionText != null) {
            String versionName = getVersionName();
            PackageInfo packageInfo = AppInfo.getPackageInfo(this);
            // The text reads v, the version name, a dot and the version code; with no package
            // info, getVersionName gives just v and the code falls back to -1, so the text becomes
            // v.-1.
            versionText.setText(versionName + "." + (packageInfo != null ? packageInfo.versionCode : -1));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The base menu is built first; only debug builds then add the server menu resource and
        // the override items after it.
        super.onCreateOptionsMenu(menu);

        if (ApiConfig.getInstance().isDebug()) {
            getSupportMenuInflater().inflate(R.menu.server_url, menu);

            MenuItem item = menu.add("Set Farewise Server URL Manual");
            // Each item added here has its own listener that returns true, which consumes the
            // click, so these items never reach onOptionsItemSelected.
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem menuItem) {
                    showDialog(DialogIds.SERVER_OVERRIDE_DIALOG);

                    return true;
                }
            });

            MenuItem orchestration = menu.add("Set Orchestration Host");
            // SHOW_AS_ACTION_NEVER keeps the host items in the overflow menu rather than on the
            // action bar.
            orchestration.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
            orchestration.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem item) {
                    showDialog(DialogIds.ORCHESTRATION_OVERRIDE_DIALOG);
                    return true;
                }
            });

            MenuItem account = menu.add("Set Account Host");
            account.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
            account.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem item) {
                    showDialog(DialogIds.ACCOUNT_OVERRIDE_DIALOG);
                    return true;
                }
            });

            MenuItem adConfig = menu.add("Ad Configuration");
            adConfig.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem item) {
                    // Ad configuration and plugin updates are separate debug activities started on
                    // top of this screen.
                    Intent intent = new Intent(InformationActivity.this, AdConfigActivity.class);
                    InformationActivity.this.startActivity(intent);
                    return true;
                }
            });

            MenuItem plugins = menu.add("Update Plugins");
            plugins.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem item) {
                    Intent intent = new Intent(InformationActivity.this, PluginActivity.class);
                    InformationActivity.this.startActivity(intent);
                    return true;
                }
            });
        }

        // Returning true lets the menu be shown in every build, debug or not.
        return true;

    }

    private String getVersionName() {
        PackageInfo packageInfo = AppInfo.getPackageInfo(this);
        // Gives v followed by the version name, or just v when package info can't be read.
        return "v" + (packageInfo != null ? packageInfo.versionName : "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Only the server selection item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.menuitem_server_url) {
            showDialog(DialogIds.SERVER_SELECT_DIALOG);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Forwards with an empty Bundle, so both framework entry points share one switch; the args
        // are never read there.
        return onCreateDialog(id, new Bundle());
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Stays null for ids the switch doesn't know, and null is what the framework gets back for
        // them.
        Dialog dialog = null;
        final Settings settings = Settings.getInstance();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Shared by the orchestration and account cases, whose listeners read and write the host
        // URLs through it.
        final HostUrls hostUrls = HostProvider.get();

        switch (id) {
            // The check mark starts at the saved server index. Picking an entry saves it, applies
            // it to ServerSelector and then refreshes the session, so the refresh comes only after
            // both hold the new index.
            case DialogIds.SERVER_SELECT_DIALOG:
                dialog = new AlertDialog.Builder(this)
                        .setTitle("Select Farewise Server URL")
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismissing, not removeDialog, leaves the managed dialog cached,
                                // so the next showDialog reuses it with the check mark or text it
                                // was built with.
                                dialog.dismiss();
                            }
                        })
                        .setSingleChoiceItems(ApiConfig.getServerConfig().getServerLabels(),
                                settings.getServerIndex(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        settings.setServerIndex(which);
                                        ServerSelector.getInstance().setServerIndex(which);
                                        SessionManager.get(InformationActivity.this).refresh();
                                        dialog.dismiss();
                                    }
                                })
                        .create();
                break;

            case DialogIds.SERVER_OVERRIDE_DIALOG:
                final View layout = inflater.inflate(
                        R.layout.dialog_url_debug_prompt,
                        (ViewGroup) findViewById(R.id.layout_root));

                final EditText text = (EditText) layout.findViewById(R.id.dialog_text);
                text.setText(settings.getServerUrl());
                AlertDialog.Builder urlDialogBuilder = new AlertDialog.Builder(this);
                urlDialogBuilder.setView(layout);
                urlDialogBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                urlDialogBuilder.setPositiveButton(
                        "Accept",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Accept stores the text exactly as typed, applies it to
                                // ServerSelector and refreshes the session, in the same order as
                                // the server list.
                                String serverUrl = text.getText().toString();
                                settings.setServerUrl(serverUrl);
                                ServerSelector.getInstance().setServerUrl(serverUrl);
                                SessionManager.get(InformationActivity.this).refresh();
                                dialog.dismiss();
                            }
                        });
                dialog = urlDialogBuilder.create();
                break;

            case DialogIds.ORCHESTRATION_OVERRIDE_DIALOG:
                // Built fresh on each opening, because every way out of this list removes it; the
                // last array entry is the custom-host choice.
                final String[] orchestrations = hostUrls.getOrchestrationUrls();
                String orchestationHost = hostUrls.getOrchestrationUrl();

                // The search starts at 0 and stops at the first equal entry, so it expects the
                // host in use to appear in the array.
                int selectedValue = 0;

                // index of the host currently in use
                for (; !orchestrations[selectedValue].equals(orchestationHost); ++selectedValue) {
                }

                dialog = new AlertDialog.Builder(this)
                        .setTitle("Select Orchestration URL")
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel removes rather than dismisses, so the next opening
                                // rebuilds the list around the host then in use.
                                removeDialog(DialogIds.ORCHESTRATION_OVERRIDE_DIALOG);
                            }
                        })
                        .setSingleChoiceItems(orchestrations,
                                selectedValue,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // the last entry asks for a custom host
                                        if (which == orchestrations.length - 1) {
                                            showDialog(DialogIds.ORCHESTRATION_OVERRIDE_HOST_DIALOG);
                                        } else {
                                            // With four entries, for example, which 3 opens the
                                            // custom host prompt, while which 1 stores
                                            // orchestrations[1] at once.
                                            hostUrls.setOrchestrationUrl(orchestrations[which]);
                                        }

                                        // The list is removed in both branches; the custom prompt,
                                        // once shown, is a separate dialog and stays open.
                                        removeDialog(DialogIds.ORCHESTRATION_OVERRIDE_DIALOG);
                                    }
                                })
                        .create();


                break;

            case DialogIds.ORCHESTRATION_OVERRIDE_HOST_DIALOG:

                final View layout_host = inflater.inflate(
                        R.layout.dialog_url_debug_prompt,
                        (ViewGroup) findViewById(R.id.layout_root));

                final EditText text_Host = (EditText) layout_host.findViewById(R.id.dialog_text);
                text_Host.setText(settings.getServerUrl());
                AlertDialog.Builder hostDialogBuilder = new AlertDialog.Builder(this);
                hostDialogBuilder.setView(layout_host);
                // The hint asks for a host without a scheme, unlike the account prompt, which
                // wants one.
                hostDialogBuilder.setMessage("do not put in the http://");
                hostDialogBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel removes both the prompt and the list, so neither stays
                                // cached with old content for the next opening.
                                removeDialog(DialogIds.ORCHESTRATION_OVERRIDE_DIALOG);
                                removeDialog(DialogIds.ORCHESTRATION_OVERRIDE_HOST_DIALOG);
                            }
                        });
                hostDialogBuilder.setPositiveButton(
                        "Accept",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String serverUrl = text_Host.getText().toString();
                                // Only the prompt needs removing here, because the list already
                                // removed itself when it opened this prompt.
                                hostUrls.setOrchestrationUrl(serverUrl);
                                removeDialog(DialogIds.ORCHESTRATION_OVERRIDE_HOST_DIALOG);
                            }
                        });
                dialog = hostDialogBuilder.create();
                break;

            case DialogIds.ACCOUNT_OVERRIDE_DIALOG:

                // Same pattern as the orchestration list: the check mark starts at the account
                // host in use, which the loop below expects to find in the array, and the last
                // entry opens the custom prompt.
                final String[] endPoints = hostUrls.getAccountUrls();
                String accountUrl = hostUrls.getAccountUrl();

                int accountIndex = 0;

                // index of the host currently in use
                for (; !endPoints[accountIndex].equals(accountUrl); ++accountIndex) {
                }

                dialog = new AlertDialog.Builder(this)
                        .setTitle("Select Social Account HostName")
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeDialog(DialogIds.ACCOUNT_OVERRIDE_DIALOG);
                            }
                        })
                        .setSingleChoiceItems(endPoints,
                                accountIndex,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // the last entry asks for a custom host
                                        if (which == endPoints.length - 1) {
                                            showDialog(DialogIds.ACCOUNT_OVERRIDE_HOST_DIALOG);
                                        } else {
                                            hostUrls.setAccountUrl(endPoints[which]);
                                        }

                                        removeDialog(DialogIds.ACCOUNT_OVERRIDE_DIALOG);
                                    }
                                })
                        .create();

                break;

            case DialogIds.ACCOUNT_OVERRIDE_HOST_DIALOG:

                final View layout_account_host = inflater.inflate(
                        R.layout.dialog_url_debug_prompt,
                        (ViewGroup) findViewById(R.id.layout_root));

                final EditText text_Account_Host = (EditText) layout_account_host.findViewById(R.id.dialog_text);
                text_Account_Host.setText(settings.getServerUrl());
                AlertDialog.Builder account_hostDialogBuilder = new AlertDialog.Builder(this);
                account_hostDialogBuilder.setView(layout_account_host);
                account_hostDialogBuilder.setMessage("please specify the scheme, ie, https://");
                account_hostDialogBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes both dialogs, matching the cancel of the orchestration
                                // prompt.
                                removeDialog(DialogIds.ACCOUNT_OVERRIDE_HOST_DIALOG);
                                removeDialog(DialogIds.ACCOUNT_OVERRIDE_DIALOG);
                            }
                        });
                account_hostDialogBuilder.setPositiveButton(
                        "Accept",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String serverUrl = text_Account_Host.getText().toString();
                                // Passed on exactly as entered, with no trimming or checks.
                                hostUrls.setAccountUrl(serverUrl);
                                // Only the prompt is removed; the list was removed when its custom
                                // entry was picked.
                                removeDialog(DialogIds.ACCOUNT_OVERRIDE_HOST_DIALOG);
                            }
                        });
                dialog = account_hostDialogBuilder.create();
                break;

            default:
                break;
        }

        return dialog;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Only the menu key is checked, and it ends the analytics session for the Info context;
        // every key still reaches the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                AnalyticsSession.endSession(UserContext.Info);
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        // Back starts an analytics session for the Info context, then logs the event, and only
        // then lets the base class handle the press.
        AnalyticsSession.startSession(UserContext.Info);

        Map<String, String> notes = new HashMap<String, String>();
        notes.put("ActivityName", "InformationActivity");
        // Every orientation other than landscape, portrait included, is reported as Not Landscape.
        String orientation = "Not Landscape";
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            orientation = "Landscape";
        notes.put("Orientation", orientation);
        EventTracker.trackEvent("HardwareBackPressed", notes);

        super.onBackPressed();

    }

    /**
     * Each handler takes the clicked View, the shape an android:onClick layout attribute needs,
     * and ignores it; every link handler logs to both EventTracker and EventLogger before acting.
     */
    public void onClickEmail(View v) {
        EventTracker.trackAction("InfoFeedbackEmailSend");
        EventLogger.trackLink("Info", "Feedback", "Email");

        // Builds a send intent with the feedback recipient list and the localized feedback title
        // as its subject.
        String[] TO = {"feedback@mail.example"};
        String title = getResources().getString(R.string.info_feedback_title);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        startActivity(emailIntent);
    }

    public void onClickRate(View v) {
        EventTracker.trackAction("InfoRateAppSelected");
        EventLogger.trackLink("Info", "Rate", "Click");
        AppStoreRating.showRatePage(this);
    }

    public void onClickTwitter(View v) {
        EventTracker.trackAction("InfoTwitterSelected");
        EventLogger.trackLink("Info", "Link", "Twitter");
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        // The Twitter link is chosen for the current language and country pair.
        myIntent.setData(Uri.parse(SocialUrls.get(LocalizedStrings.getLanguage(), LocalizedStrings.getCountry()).getTwitterUrl()));
        startActivity(myIntent);
    }

    public void onClickFacebook(View v) {
        EventTracker.trackAction("InfoFacebookSelected");
        EventLogger.trackLink("Info", "Link", "Facebook");
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        // The Facebook link comes from the same language and country lookup as the Twitter one.
        myIntent.setData(Uri.parse(SocialUrls.get(LocalizedStrings.getLanguage(), LocalizedStrings.getCountry()).getFacebookUrl()));
        startActivity(myIntent);
    }

    public void onClickTerms(View v) {
        policyLinks.openTermsOfService();
    }

    public void onClickPrivacy(View v) {
        policyLinks.openPrivacyPolicy();
    }

    /**
     * These InfoScreen methods only change the visibility or text of views from the layout; GONE
     * hides a view and frees its space, and VISIBLE shows it again.
     */
    @Override
    public final void showEmailButton() {
        findViewById(R.id.info_email_button).setVisibility(View.VISIBLE);
    }

    @Override
    public final void matchEmailAndRateButtonSizes() {
        // Both views must be AutoResizeTextButtons in the layout, or the casts fail.
        TextSizeMatcher.match((AutoResizeTextButton) findViewById(R.id.info_email_button), (AutoResizeTextButton) findViewById(R.id.info_rate_button));
    }

    @Override
    public final void hideRateButton() {
        findViewById(R.id.info_rate_button).setVisibility(View.GONE);
    }

    @Override
    public final void showRateButton() {
        findViewById(R.id.info_rate_button).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideSocialMediaContainer() {
        findViewById(R.id.info_social_media_container).setVisibility(View.GONE);
    }

    @Override
    public final void hideEmailRateContainer() {
        findViewById(R.id.info_email_rate_container).setVisibility(View.GONE);
    }

    @Override
    public final void setUpSocialButtons() {
        // Both labels are set before the sizes are matched, so the match uses the final texts.
        AutoResizeTextButton facebookButton = (AutoResizeTextButton) findViewById(R.id.info_facebook_button);
        facebookButton.setText(getString(R.string.about_skyscanner_facebook));
        AutoResizeTextButton twitterButton = (AutoResizeTextButton) findViewById(R.id.info_twitter_button);
        twitterButton.setText(getString((R.string.about_skyscanner_twitter)));
        TextSizeMatcher.match(facebookButton, twitterButton);
    }

    /**
     * Ids passed to showDialog and removeDialog; they must stay distinct, because the framework
     * caches and removes one dialog per id.
     */
    private static class DialogIds {
        public static final int SERVER_SELECT_DIALOG = 1432;
        public static final int SERVER_OVERRIDE_DIALOG = 1433;
        public static final int ORCHESTRATION_OVERRIDE_DIALOG = 1434;
        public static final int ORCHESTRATION_OVERRIDE_HOST_DIALOG = 1435;
        public static final int ACCOUNT_OVERRIDE_DIALOG = 1436;
        public static final int ACCOUNT_OVERRIDE_HOST_DIALOG = 1437;
    }

}
