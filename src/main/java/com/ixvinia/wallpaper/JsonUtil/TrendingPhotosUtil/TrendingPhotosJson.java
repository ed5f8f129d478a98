package com.ixvinia.wallpaper.JsonUtil.TrendingPhotosUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of Pexels photos as Gson reads it: the photos with their ids and image URLs, and the
 * next page's URL (absent on the last page).
 */
public class TrendingPhotosJson {
    private List<Photo> photos;
    @SerializedName("next_page")
    private String nextPage;

    public List<Photo> getPhotos() {
        return photos;
    }

    public String getNextPage() {
        return nextPage;
    }

    public static class Photo {
        private long id;
        private Src src;

        public long getId() {
            return id;
        }

        public Src getSrc() {
            return src;
        }
    }

    public static class Src {
        private String portrait, medium, small, tiny, large;

        public String getPortrait() {
            return portrait;
        }

        public String getMedium() {
            return medium;
        }

        public String getSmall() {
            return small;
        }

        public String getTiny() {
            return tiny;
        }

        public String getLarge() {
            return large;
        }
    }
}
