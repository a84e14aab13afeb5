package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.List;

/** What the cloud's AI found in one alarm picture ({@code imgUrl}): a frame per object. */
public class AiInfo implements Serializable {
    public String imgUrl;
    public List<RectInfo> rectInfoList;

    public static class RectInfo implements Serializable {
        /** person, car, pet or packageAi. */
        public String name;
        public double score;
    }
}
