package de.renberel.appvertising;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Broadcast receiver that watches package installs and updates and reports an
 * "INSTALLED" event for every app that was stored as tracked in the local database.
 * Tracked apps that are already installed when the instance is created are reported as well; an
 * update offer only once the app was updated after it was tracked.
 */
public class Appvertising extends BroadcastReceiver{

	protected static final String TAG = "Appvertising";
	
	private static Appvertising instance;
	/**
	 * Lazily creates the single receiver; synchronized so two callers cannot each construct one
	 * and register the receiver twice with the system.
	 */
	protected synchronized static Appvertising getInstance(Context context) {
		if (instance == null) {
			instance = new Appvertising(context);
		}
		return instance;
	}
	
	protected final Context context;
	protected final Communicator communicator;
	protected final DbAdapter dbAdapter;
	protected final boolean googlePlayInstalled;
	
	private Appvertising(Context context) {
		this.context = context;
		this.communicator = new Communicator(context);
		dbAdapter = new DbAdapter(context);
		
		// track initial installation
		HashMap<String, Object[]> trackedApps = dbAdapter.getAllTrackedApps();
		
		// Every installed package is scanned once at construction, so tracked apps installed while
		// no instance existed still get reported.
		List<PackageInfo> pis = context.getPackageManager().getInstalledPackages(0);
		boolean googlePlayInstalledTemp = false;
		for (PackageInfo pi : pis) {
			if (pi == null) continue;
			String appId = pi.packageName;
			if (appId == null) continue;
			if (appId.equals("com.android.vending")) {
				googlePlayInstalledTemp = true;
			}
			
			Object[] trackedInfo = trackedApps.get(appId);
			if (trackedInfo != null) {
				// Tracked info here is {Boolean update, String partnerId, Integer slotId, Long
				// tracked time}, in the order DbAdapter.getAllTrackedApps builds it.
				boolean update = (Boolean) trackedInfo[0];
				// An update offer's app is installed before any update, so only an update after
				// the offer was tracked counts.
				if (update && pi.lastUpdateTime < (Long) trackedInfo[3]) continue;
				String partnerId = (String) trackedInfo[1];
				int slotId = (Integer) trackedInfo[2];
				EventTracker.trackEvent(EventTracker.INSTALLED, appId, update, partnerId, slotId, this);
			}
		}
		// Written once here so the field can stay final; it only reflects the packages present at
		// construction.
		googlePlayInstalled = googlePlayInstalledTemp;
			
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addDataScheme("package");
		// Registered on the passed context, so the receiver lives only as long as that context
		// does.
		context.registerReceiver(this, filter);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Package broadcasts carry a "package:" URI; the scheme-specific part is the bare package
		// name.
		String packageName = intent.getData().getSchemeSpecificPart();
		boolean installed = action.equals(Intent.ACTION_PACKAGE_ADDED);
		boolean updated = action.equals(Intent.ACTION_PACKAGE_REPLACED);
		if (installed || updated) {
			/*
            The system may send a replace broadcast right after the add broadcast of the same
            installation. This code keeps track of the package names and the times at which
            they were installed.
            */
			long now = System.currentTimeMillis();
			synchronized (mInstallationTimeMap) {
				/*
	                If this installation happened less than 10 seconds ago then we'll assume that it was a duplicate 
	                broadcast and drop it.
				 */
				if (installed) {
					mInstallationTimeMap.put(packageName, now);
				} else {
					Long installationTime = mInstallationTimeMap.get(packageName);
					// A replace arriving within 10 seconds (10000 ms) of an add for the same
					// package is dropped, so one installation reports once.
					if (installationTime != null && (now - installationTime < 1000*10)) {
						return;
					}
				}
			}
			
			Object[] trackedInfo = dbAdapter.isAppTracked(packageName);
			if (trackedInfo != null) {
				boolean update = (Boolean) trackedInfo[0];
				String partnerId = (String) trackedInfo[1];
				int slotId = (Integer) trackedInfo[2];
				EventTracker.trackEvent(EventTracker.INSTALLED, packageName, update, partnerId, slotId, this);
			}
		}
	}
	
	/**
	 * Shared between broadcast handling threads, so it is only touched inside synchronized blocks;
	 * entries are never removed.
	 */
	private final HashMap<String, Long> mInstallationTimeMap = new HashMap<String, Long>();

}
