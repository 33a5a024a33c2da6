/*
 * Carries the outcome of the splash checks: an announcement to show, a pending upgrade and a
 * cached ad image URL, any of which may be null. Each check fills at most one field through a
 * single-argument constructor, or none through the empty one. The presenter merges the three
 * partial results with the Builder.
 */
package com.evvavio.app.ui.activity.spalsh;

import com.evvavio.app.ui.entities.Affiche;
import com.evvavio.app.ui.entities.UpgradeDao;

public class SplashCheckResult {

    private Affiche affiche;
    private UpgradeDao upgradeDao;
    private String adUrl;

    public SplashCheckResult() {
    }

    public SplashCheckResult(Affiche affiche) {
        this.affiche = affiche;
    }

    public SplashCheckResult(UpgradeDao upgradeDao) {
        this.upgradeDao = upgradeDao;
    }

    public SplashCheckResult(String adUrl) {
        this.adUrl = adUrl;
    }

    /**
     * Copies the builder's fields as they are; any field not set stays null.
     */
    private SplashCheckResult(Builder builder) {
        affiche = builder.affiche;
        upgradeDao = builder.upgradeDao;
        adUrl = builder.adUrl;
    }

    public Affiche getAffiche() {
        return affiche;
    }

    public UpgradeDao getUpgradeDao() {
        return upgradeDao;
    }

    public String getAdUrl() {
        return adUrl;
    }

    @Override
    public String toString() {
        // Null fields are left out; with all three null the text is just the header, a newline and
        // the closing brace.
        final StringBuilder sb = new StringBuilder("SplashCheckResult{\n");
        sb.append(affiche != null ? "affiche=" + affiche + ", \n" : "");
        sb.append(upgradeDao != null ? "upgradeDao=" + upgradeDao + ", \n" : "");
        sb.append(adUrl != null ? "adUrl=" + adUrl + "\n" : "");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder {
        private Affiche affiche;
        private UpgradeDao upgradeDao;
        private String adUrl;

        public Builder() {
        }

        public Builder setAffiche(Affiche val) {
            affiche = val;
            return this;
        }

        public Builder setUpgradeDao(UpgradeDao val) {
            upgradeDao = val;
            return this;
        }

        public Builder setAdUrl(String val) {
            adUrl = val;
            return this;
        }

        public SplashCheckResult build() {
            return new SplashCheckResult(this);
        }
    }
}
