/*
 * At construction, registers the share intent with the IntentBuilder kept for historyFileName.
 * Each time the submenu opens, it is rebuilt from that builder's resolved targets, with labels and
 * icons from the package manager. Each item's id and order equal the target's index.
 */
package com.mivorio.dev125069.app214210;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * Share action whose submenu lists the apps that take the share intent, each item's id the
 * target's index in the IntentBuilder kept under historyFileName.
 */
public final class ShareActionProvider extends ActionProvider {
	final Context context;
	final String historyFileName;
	ShareVisibilityListener visibilityListener;

	public ShareActionProvider(final Context context, final String historyFileName, final Intent shareIntent) {
		super(context);
		this.context = context;
		this.historyFileName = historyFileName;
		final IntentBuilder builder = IntentBuilder.get(context, historyFileName);
		builder.setIntent(context, shareIntent);
		// Builders are shared per file name, so a later provider with the same name replaces both
		// the intent and the check.
		builder.visibilityCheck = new ShareVisibilityAdapter(this);
	}

	@Override
	public View onCreateActionView() {
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(final SubMenu subMenu) {
		// onPrepareSubMenu runs on each opening, so clearing first keeps items from repeating.
		subMenu.clear();
		final PackageManager packageManager = context.getPackageManager();
		final List<ResolveInfo> targets = IntentBuilder.get(context, historyFileName).targets;
		final MenuItem.OnMenuItemClickListener listener = new ShareMenuItemClickListener(this);
		for (int i = 0; i < targets.size(); i++) {
			subMenu.add(0, i, i, targets.get(i).loadLabel(packageManager)).setIcon(targets.get(i).loadIcon(packageManager))
					.setOnMenuItemClickListener(listener);
		}
	}
}
