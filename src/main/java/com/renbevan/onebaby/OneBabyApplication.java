/*
 * Application subclass that, on process start, publishes itself through a static field and opens
 * the FinalDb database "Ebaby" at version 1, creating the City table if it is missing; other code
 * reaches the database through getInstance().getDb().
 */
package com.renbevan.onebaby;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renbevan.onebaby.db.model.City;

import net.tsz.afinal.FinalDb;

public class OneBabyApplication extends Application {
	public static String logTag = "OneBaby";
	private static OneBabyApplication instance;
	private FinalDb db;

	public static OneBabyApplication getInstance() {
		return instance;
	}

	private void initHooks() {

	}

	private void initDatabase() {
		db = FinalDb.create(this, "Ebaby", 1, true);
		db.checkTableExist(City.class);
	}

	public FinalDb getDb() {
		return db;
	}

	public PackageInfo getAppPackageInfo() {
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		// Never returns null: when the lookup fails, callers get an empty PackageInfo whose fields
		// hold their defaults.
		if (pkgInfo == null) {
			pkgInfo = new PackageInfo();
		}
		return pkgInfo;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any init step, so getInstance returns null only before onCreate has run.
		instance = this;
		initHooks();
		initDatabase();
	}
}
