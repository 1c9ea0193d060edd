package com.mivorio.dev125069.app214210;

/**
 * canShare is false when the provider has no visibility listener, otherwise the listener decides.
 */
final class ShareVisibilityAdapter implements ShareVisibilityCheck {
    final ShareActionProvider provider;

    ShareVisibilityAdapter(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean canShare() {
        if (provider.visibilityListener != null) {
            return provider.visibilityListener.isEnabled();
        }
        return false;
    }
}
