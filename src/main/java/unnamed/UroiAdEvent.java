/*
 * Gathers the fields of one ad event through the nested Builder into an object that cannot change
 * afterwards. There are no getters: the fields are package-private, so only code in this package
 * reads them.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/**
 * One ad event for the UROI (ad return-on-investment) statistics.
 */
public final class UroiAdEvent {
    final String eventData;
    final UROIAdEnum.Operate operate;
    final UROIAdEnum.ADN adn;
    /**
     * A primitive, so an event whose builder never set it has show false; every other field left
     * unset is null.
     */
    final boolean show;
    final String distinctId;
    final String sdkVersion;
    final String md5;
    final UROIAdEnum.UnionType unionType;
    /**
     * The price is kept as text, not a number, exactly as the caller passed it.
     */
    final String price;

    /**
     * Takes the builder's values as they are when build runs; setters called on the builder later
     * do not reach this event.
     */
    private UroiAdEvent(Builder builder) {
        eventData = builder.eventData;
        operate = builder.operate;
        adn = builder.adn;
        show = builder.show;
        distinctId = builder.distinctId;
        sdkVersion = builder.sdkVersion;
        md5 = builder.md5;
        unionType = builder.unionType;
        price = builder.price;
    }

    public static final class Builder {
        private String eventData;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        private boolean show;
        private String distinctId;
        private String sdkVersion;
        private String md5;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setEventData(String eventData) {
            this.eventData = eventData;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setShow(boolean show) {
            this.show = show;
            return this;
        }

        public Builder setDistinctId(String distinctId) {
            this.distinctId = distinctId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        /**
         * Does not check that any field was set, so an event can be built empty; one builder may
         * build several events.
         */
        public UroiAdEvent build() {
            return new UroiAdEvent(this);
        }
    }
}
