// Stand-in for the dou361 ijkplayer video player library, which no registry serves:
// one stream of the player's source list.
package com.dou361.ijkplayer.bean;

public class VideoijkBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
