/*
 * Provides the settings screen. The activity hosts a PreferenceFragment built from
 * R.xml.preference, and each preference gets a listener object created from that fragment. The
 * fragment's handlers show dialogs, send feedback mail, open the about page or the tour, restart
 * the activity on a theme change, and post a flag when no_dis_key changes. The activity is
 * registered with InstanceHolder for its whole lifetime and keeps the clipboard service in a
 * static field that the static fragment uses. Back and the toolbar's home button both return to
 * MainActivity.
 */
package com.torriza.me.rtfi.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.base.activity.TranslucentActivity;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.holder.FlagHolder;
import com.torriza.me.rtfi.holder.InstanceHolder;
import com.torriza.me.rtfi.util.AnalyticsUtil;
import com.torriza.me.rtfi.util.PreferenceHelper;
import com.torriza.me.rtfi.util.ThemeSettings;

import java.util.List;

public class SettingsActivity extends TranslucentActivity { 
	
	/**
	 * Static so the static SettingsFragment can reach it. It is reassigned on every onCreate and
	 * read by showDonateThanks.
	 */
	private static ClipboardManager clipboardManager;
	
	@Bind(R.id.toolbar) Toolbar toolbar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Paired with the unregister in onDestroy, so the registration lasts as long as the
		// activity does.
		InstanceHolder.getInstance().register(this);
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// Adds the fragment only on a fresh start. After a recreate, such as restartActivity on a
		// theme change, the FragmentManager restores the existing fragment, and adding again would
		// stack a second one.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, new SettingsFragment()).commit();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		InstanceHolder.getInstance().unregister(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_setting);
	}
	
	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}
	
	@Override
	protected void setupToolbar() {
		// Relies on bindViews having filled toolbar first.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}
	
	/**
	 * Rebuilds the activity in place with recreate() from API 11 on. On older versions the
	 * relaunch is posted to the current thread's looper before finish(), so it runs only after the
	 * activity has been told to finish.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void restartActivity(final Activity activity) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			activity.recreate();
		} else {
			final Handler handler = new Handler();
			handler.post(new Runnable() {
				public void run() {
					restartActivityInternal(activity);
				}
			});
			activity.finish();
		}
	}

	/**
	 * Reuses the intent that started the activity, so its extras carry over to the new instance.
	 */
	static void restartActivityInternal(Activity activity) {
		Intent intent = activity.getIntent();
		activity.overridePendingTransition(0, 0);
		activity.startActivity(intent);
	}
	
	/**
	 * Back returns to MainActivity. FLAG_ACTIVITY_CLEAR_TOP removes the activities above an
	 * existing MainActivity in the task instead of stacking another copy on top.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) button is handled, the same way as back. True is returned for every
		// item id.
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
				break;
		}
		return true;
	}
	
	/**
	 * Static nested class so the framework can rebuild it without an outer instance. It reaches
	 * the activity only through getActivity() and the static clipboardManager.
	 */
	public static class SettingsFragment extends PreferenceFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Must run before the findPreference calls below, which return null for any key not
			// defined in R.xml.preference.
			addPreferencesFromResource(R.xml.preference);
			
			if ("qq".contains("coolmarket")
					|| "qq".contains("qq")
					|| "qq".contains("ali")
					|| "qq".contains("xiaomi")) {
				findPreference("donate_key").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						return showDonateDialog(preference);
					}
				});
			}
			// Each key gets its own listener built from this fragment, except no_dis_key, which
			// uses a shared instance. Renaming a key in the XML means changing it here too.
			findPreference("star_key").setOnPreferenceClickListener(ClearPreferenceClickListener.create(this));
			findPreference("change_log_key").setOnPreferenceClickListener(ResetPreferenceClickListener.create(this));
			findPreference("theme_key").setOnPreferenceChangeListener(PreferenceChangeListener.create(this));
			findPreference("no_dis_key").setOnPreferenceChangeListener(DefaultPreferenceChangeListener.getInstance());
			findPreference("clear_key").setOnPreferenceClickListener(ExportPreferenceClickListener.create(this));
			findPreference("feed_key").setOnPreferenceClickListener(ImportPreferenceClickListener.create(this));
			findPreference("about_key").setOnPreferenceClickListener(FeedbackPreferenceClickListener.create(this));
			findPreference("help_key").setOnPreferenceClickListener(AboutPreferenceClickListener.create(this));

		}

		/**
		 * Shows a dialog whose buttons are always stacked. Positive goes to showDonateThanks and
		 * negative to markChecked. The flag is a one-element array so the anonymous callbacks can
		 * write to it.
		 */
		final boolean showDonateDialog(Preference preference) {
		    final boolean[] checked = {false};
		    
		    (new MaterialDialog.Builder(getActivity()))
		    	.stackingBehavior(com.afollestad.materialdialogs.StackingBehavior.ALWAYS)
		    	.title(ContextHolder.getString(R.string.donate_title)).content(ContextHolder.getString(R.string.donate_des))
		    	.positiveText(ContextHolder.getString(R.string.donate_yes)).negativeText(ContextHolder.getString(R.string.donate_no))
		    	.onPositive(new MaterialDialog.SingleButtonCallback() {
		            public void onClick(MaterialDialog dialog, DialogAction action) {
		            	showDonateThanks(checked, dialog, action);
		            }
		        })
		    	.onNegative(new MaterialDialog.SingleButtonCallback() {
		            public void onClick(MaterialDialog dialog, DialogAction action) {
		            	markChecked(checked, dialog, action);
		            }
		        })
		        .show();
			return checked[0];
		}

		private void showDonateThanks(final boolean[] checked, MaterialDialog dialog, DialogAction action) {
			// Puts a labelled plain-text value on the clipboard. This needs
			// SettingsActivity.onCreate to have set clipboardManager first.
			ClipData clipData = ClipData.newPlainText("alipay_account", "contact@example.com");
	        clipboardManager.setPrimaryClip(clipData);
	        
	        (new MaterialDialog.Builder(getActivity()))
	            .title(ContextHolder.getString(R.string.donate_thanks))
	            .content(ContextHolder.getString(R.string.donate_done))
	            .positiveText(ContextHolder.getString(R.string.donate_close))
	            .onPositive(SettingsDialogCallback.create(this))
	            .show();
	        checked[0] = true;
		}
		
		/**
		 * Logs the click, then starts the named package through launchInstalledApp, which shows a
		 * toast when the package is not installed.
		 */
		void openAlipay(MaterialDialog dialog, DialogAction action) {
			AnalyticsUtil.trackClick("捐赠");
			launchInstalledApp(getActivity(), "com.eg.android.AlipayGphone");
		}
		
		private static void markChecked(final boolean[] checked, MaterialDialog dialog, DialogAction action) {
			checked[0] = true;
		}
		
		final boolean openMarketPage(Preference preference) {
			openMarket(getActivity(), "com.torriza.me.rtfi", "");
			return true;
		}
		
		
		final boolean showChangeLog(Preference preference) {
			(new MaterialDialog.Builder(getActivity()))
				.title(ContextHolder.getString(R.string.change_log))
				.customView(R.layout.dialog_changelog, true)
				.positiveText(R.string.ok)
				.show();

			return true;
		}
		
		/**
		 * Returning true keeps the new value, and restartActivity rebuilds the activity around it.
		 */
		boolean onThemeChanged(Preference preference, Object newValue) {
			restartActivity(getActivity());
			return true;
		}
		
		/**
		 * Expects newValue to be a Boolean, and any other type throws ClassCastException. The
		 * posted FlagHolder carries the inverse value, so turning the option on posts false.
		 * Returning true lets the preference store the value.
		 */
		static boolean onNoDisturbChanged(Preference preference, Object newValue) {
			AnalyticsUtil.trackClick((boolean) newValue ? "隐藏" : "显示");
			FlagHolder flag = new FlagHolder();
			flag.setFlag(!(boolean) newValue);
			InstanceHolder.getInstance().post(flag);
			return true;
		}
		
		/**
		 * Wraps the activity in the MD_Dark or MD_Light style to match ThemeSettings. "Yes" calls
		 * TaskRepository.deleteDone(true) and "no" changes nothing.
		 */
		final boolean showClearCacheDialog(final Preference preference) {
			AlertDialog.Builder alertDialog;
			if (ThemeSettings.isDarkTheme()) {
				// 深色主题
				alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(
						getActivity(), R.style.MD_Dark));
			} else {
				alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(
						getActivity(), R.style.MD_Light));
			}
			
			final boolean checked[] = {false};
			// 设置标题
			alertDialog.setTitle(ContextHolder.getString(R.string.sure));
			alertDialog.setMessage(ContextHolder.getString(R.string.sure_sum));

			alertDialog.setPositiveButton(ContextHolder.getString(R.string.yes_s), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					checked[0] = true;
					AnalyticsUtil.trackClick("清除");
					TaskRepository.getInstance().deleteDone(true);
				}
			});

			alertDialog.setNegativeButton(ContextHolder.getString(R.string.no_s), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// 如果 不执行任何操作
					checked[0] = false;
				}
			});

			alertDialog.create().show();
			return checked[0];
		}
		
		final boolean sendFeedback(Preference preference) {
			// The message/rfc822 type narrows the chooser to apps that handle email, and the
			// subject and body come from string resources.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@example.com" });
			intent.putExtra(Intent.EXTRA_SUBJECT, ContextHolder.getString(R.string.feedback_title));
			intent.putExtra(Intent.EXTRA_TEXT, ContextHolder.getString(R.string.feedback_text));
			intent.setType("message/rfc822");
			startActivity(Intent.createChooser(intent, ContextHolder.getString(R.string.feedback_choose_email_client)));
			return true;
		}

		final boolean openAbout(Preference preference) {
			AnalyticsUtil.trackClick("关于");
			startActivity(new Intent(getActivity(), AboutActivity.class));
			return true;
		}
		
		/**
		 * Sets from_setting first, so NewTourActivity shows the tour and on exit only finishes
		 * back to this screen.
		 */
		final boolean openTour(Preference preference) {
			PreferenceHelper.putBoolean("from_setting", true);
			startActivity(new Intent(getActivity(), NewTourActivity.class));
			return true;
		}

		
	}
	
	
	/**
	 * Starts the first ACTION_MAIN activity the package manager reports for the package, in a new
	 * task. If the package is absent, getPackageInfo throws NameNotFoundException, which shows a
	 * long toast.
	 */
	public static void launchInstalledApp(Activity activity, String packageName) {  
        try {  
        	PackageInfo pi = activity.getPackageManager().getPackageInfo(packageName, 0);   
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);    
            resolveIntent.setPackage(pi.packageName);   
           
            List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(resolveIntent, 0);  
            ResolveInfo ri = apps.iterator().next();  
            if (ri != null ) {  
                String pkgName = ri.activityInfo.packageName;  
                String className = ri.activityInfo.name;  
                Intent intent = new Intent(Intent.ACTION_MAIN); 
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);  
                ComponentName cn = new ComponentName(pkgName, className);  
                
                intent.setComponent(cn);  
                activity.startActivity(intent);  
            }  
        } catch (PackageManager.NameNotFoundException e) {
        	Toast.makeText(activity, ContextHolder.getString(R.string.donate_not_install), Toast.LENGTH_LONG).show();
            e.printStackTrace();  
        }  
    }
	
	public static void openMarket(Context context,String id, String packageName ){
        try{
            if(!TextUtils.isEmpty(id)) {
                Uri uri = Uri.parse("market://details?id=" + id);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(packageName)) { // 如果是空的程序包，我们不设置包
                    intent.setPackage(packageName);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }catch (Exception e){
        	e.printStackTrace();
        }
    }

	

}
