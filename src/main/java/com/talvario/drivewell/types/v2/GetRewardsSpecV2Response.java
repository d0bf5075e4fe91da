/*
 * Describes a rewards catalog as a name plus a list of brands, each brand holding its metadata and
 * a list of reward items with currency, value bounds and country lists. Fields are final and set
 * only through constructors; names tagged with SerializedName match the field names, so the JSON
 * keys equal the Java names. The toString methods nest: the response prints its brands, each brand
 * prints its items, and the response appends the base class's httpCode and rawBody.
 */
package com.talvario.drivewell.types.v2;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class GetRewardsSpecV2Response extends AppServerResponseV2 {
    
    /**
     * Pinning the key keeps the JSON name catalogName even if the field is renamed; untagged
     * fields such as brands rely on their Java name.
     */
    @SerializedName("catalogName")
    public final String catalogName;
    
    public final List<Brand> brands;

    public GetRewardsSpecV2Response(String catalogName, List<Brand> brands) {
        super();
        this.catalogName = catalogName;
        this.brands = brands;
    }

    @Override
    public String toString() {
        // Appends super.toString() after a space, so the output ends with the AppServerResponse
        // [httpCode=..., rawBody=...] block from the base class.
        return "GetRewardsSpecV2Response{" +
                "catalogName='" + catalogName + '\'' +
                ", brands=" + brands +
                "} " + super.toString();
    }

    /**
     * Non-static inner class, so an instance made in Java code needs an enclosing response object;
     * the same holds for BrandItem.
     */
    public class Brand {
        @SerializedName("brandKey")
        public final String brandKey;
        
        @SerializedName("brandName")
        public final String brandName;
        
        @SerializedName("createdDate")
        public final Date createdDate;
        
        public final String description;
        
        public final String disclaimer;
        
        /**
         * Image URLs keyed by string; the map is kept as passed, not copied.
         */
        @SerializedName("imageUrls")
        public final Map<String, String> imageUrls;
        
        @SerializedName("lastUpdateDate")
        public final Date lastUpdateDate;
        
        @SerializedName("shortDescription")
        public final String shortDescription;
        
        public final String status;
        
        public final String terms;
        
        /**
         * Reward items offered under this brand, printed in full by toString.
         */
        public final List<BrandItem> items;

        /**
         * Arguments must follow field order exactly; many neighbouring parameters are Strings, so
         * a swap still compiles.
         */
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
            // The imageUrls map is wrapped in quotes like the strings, and the Date fields print
            // via Date.toString in the default time zone.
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
     * One reward entry of a brand; faceValue, maxValue and minValue are floats, so amounts carry
     * float precision.
     */
    public class BrandItem {
        public final List<String> countries;

        @SerializedName("createdDate")
        public final Date createdDate;

        @SerializedName("currencyCode")
        public final String currencyCode;

        @SerializedName("exchangeRateRule")
        public final String exchangeRateRule;

        @SerializedName("faceValue")
        public final float faceValue;

        @SerializedName("lastUpdateDate")
        public final Date lastUpdateDate;

        @SerializedName("maxValue")
        public final float maxValue;

        @SerializedName("minValue")
        public final float minValue;

        @SerializedName("rewardName")
        public final String rewardName;

        @SerializedName("rewardType")
        public final String rewardType;

        /**
         * No SerializedName here; Gson's default naming then reads the key status, the same as the
         * field name.
         */
        public final String status;

        public final String utid;

        @SerializedName("valueType")
        public final String valueType;

        /**
         * Thirteen parameters; maxValue comes before minValue here, matching field order.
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
            // Floats print through string concatenation, so a faceValue of 25f appears as 25.0.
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
