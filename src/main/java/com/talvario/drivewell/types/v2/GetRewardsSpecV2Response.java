package com.talvario.drivewell.types.v2;

import g7.b_2;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Rewards catalog reply: a catalog name plus its brands, each brand holding a list of BrandItem
 * entries.
 */
public class GetRewardsSpecV2Response extends AppServerResponseV2 {
    
    @b_2("catalogName")
    public final String catalogName;
    
    public final List<Brand> brands;

    public GetRewardsSpecV2Response(String catalogName, List<Brand> brands) {
        super();
        this.catalogName = catalogName;
        this.brands = brands;
    }

    /**
     * Appends the base class text, so the output ends with httpCode and rawBody, e.g. "...}
     * AppServerResponse [httpCode=200, rawBody=...]".
     */
    @Override
    public String toString() {
        return "GetRewardsSpecV2Response{" +
                "catalogName='" + catalogName + '\'' +
                ", brands=" + brands +
                "} " + super.toString();
    }

    /**
     * Non-static inner class: building one needs an enclosing GetRewardsSpecV2Response instance.
     */
    public class Brand {
        @b_2("brandKey")
        public final String brandKey;
        
        @b_2("brandName")
        public final String brandName;
        
        /**
         * Both Date fields print through Date.toString, which uses the default time zone.
         */
        @b_2("createdDate")
        public final Date createdDate;
        
        public final String description;
        
        public final String disclaimer;
        
        /**
         * The map is kept as received, and toString prints it inside quotes.
         */
        @b_2("imageUrls")
        public final Map<String, String> imageUrls;
        
        @b_2("lastUpdateDate")
        public final Date lastUpdateDate;
        
        @b_2("shortDescription")
        public final String shortDescription;
        
        public final String status;
        
        public final String terms;
        
        public final List<BrandItem> items;

        public Brand(String brandKey, String brandName, Date createdDate,
                     String description, String disclaimer, Map<String, String> imageUrls,
                     Date lastUpdateDate, String shortDescription, String status, String terms,
                     List<BrandItem> items) {
            super();
            this.brandKey = brandKey;
            this.brandName = brandName;
            this.createdDate = createdDate;
            this.description = description;
            this.disclaimer = disclaimer;
            this.imageUrls = imageUrls;
            this.lastUpdateDate = lastUpdateDate;
            this.shortDescription = shortDescription;
            this.status = status;
            this.terms = terms;
            this.items = items;
        }

        @Override
        public String toString() {
            return "Brand{" +
                    "brandKey='" + brandKey + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", createdDate=" + createdDate +
                    ", description='" + description + '\'' +
                    ", disclaimer='" + disclaimer + '\'' +
                    ", imageUrls='" + imageUrls + '\'' +
                    ", lastUpdateDate=" + lastUpdateDate +
                    ", shortDescription='" + shortDescription + '\'' +
                    ", status='" + status + '\'' +
                    ", terms='" + terms + '\'' +
                    ", items=" + items +
                    '}';
        }
    }

    /**
     * One item of a brand; also a non-static inner class.
     */
    public class BrandItem {
        public final List<String> countries;

        @b_2("createdDate")
        public final Date createdDate;

        @b_2("currencyCode")
        public final String currencyCode;

        @b_2("exchangeRateRule")
        public final String exchangeRateRule;

        /**
         * faceValue, maxValue and minValue are floats, so amounts carry float precision; 0.1f
         * prints as 0.1 but is not stored exactly.
         */
        @b_2("faceValue")
        public final float faceValue;

        @b_2("lastUpdateDate")
        public final Date lastUpdateDate;

        @b_2("maxValue")
        public final float maxValue;

        @b_2("minValue")
        public final float minValue;

        @b_2("rewardName")
        public final String rewardName;

        @b_2("rewardType")
        public final String rewardType;

        public final String status;

        public final String utid;

        @b_2("valueType")
        public final String valueType;

        /**
         * Parameters are assigned in declaration order; keep callers in step when adding or moving
         * a field.
         */
        public BrandItem(List<String> countries, Date createdDate, String currencyCode,
                         String exchangeRateRule, float faceValue, Date lastUpdateDate,
                         float maxValue, float minValue, String rewardName, String rewardType,
                         String status, String utid, String valueType) {
            super();
            this.countries = countries;
            this.createdDate = createdDate;
            this.currencyCode = currencyCode;
            this.exchangeRateRule = exchangeRateRule;
            this.faceValue = faceValue;
            this.lastUpdateDate = lastUpdateDate;
            this.maxValue = maxValue;
            this.minValue = minValue;
            this.rewardName = rewardName;
            this.rewardType = rewardType;
            this.status = status;
            this.utid = utid;
            this.valueType = valueType;
        }

        @Override
        public String toString() {
            return "BrandItem{" +
                    "countries=" + countries +
                    ", createdDate=" + createdDate +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", exchangeRateRule='" + exchangeRateRule + '\'' +
                    ", faceValue=" + faceValue +
                    ", lastUpdateDate=" + lastUpdateDate +
                    ", maxValue=" + maxValue +
                    ", minValue=" + minValue +
                    ", rewardName='" + rewardName + '\'' +
                    ", rewardType='" + rewardType + '\'' +
                    ", status='" + status + '\'' +
                    ", utid='" + utid + '\'' +
                    ", valueType='" + valueType + '\'' +
                    '}';
        }
    }
}
