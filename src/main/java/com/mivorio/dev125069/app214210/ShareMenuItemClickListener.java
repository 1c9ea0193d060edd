/*
 * Builds an intent for the chosen menu item id, using the provider's context and history file, and
 * starts it when one is returned. It returns true either way.
 */
package com.mivorio.dev125069.app214210;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareMenuItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        IntentBuilder intentBuilder = IntentBuilder.get(provider.context, provider.historyFileName);
        Intent launchIntent = intentBuilder.buildIntent(item.getItemId());
        if (launchIntent != null) {
            provider.context.startActivity(launchIntent);
        }
        return true;
    }
}
