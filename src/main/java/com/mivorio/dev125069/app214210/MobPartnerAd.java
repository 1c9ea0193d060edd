package com.mivorio.dev125069.app214210;

/**
 * The partner ad network's section. AdManager keeps a field of this type but never picks it.
 */
final class MobPartnerAd {
}
