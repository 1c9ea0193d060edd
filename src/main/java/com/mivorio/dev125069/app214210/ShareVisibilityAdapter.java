package com.mivorio.dev125069.app214210;

/**
 * canShare is false when the provider has no visibility listener, otherwise the listener decides.
 * The byte argument only selects the non-private constructor.
 */
final class ShareVisibilityAdapter implements ShareVisibilityCheck {
    final ShareActionProvider provider;

    private ShareVisibilityAdapter(ShareActionProvider provider) {
        this.provider = provider;
    }

    ShareVisibilityAdapter(ShareActionProvider provider, byte unused) {
        this(provider);
    }

    @Override
    public final boolean canShare() {
        if (provider.visibilityListener != null) {
            ShareVisibilityListener listener = provider.visibilityListener;
            ShareActionProvider provider = this.provider;
            return listener.isEnabled();
        }
        return false;
    }
}
