// Stand-in for the Baidu map SDK (not served): the camera of the map (centre point and zoom level).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    /** null / NaN mean "keep the current value" when this status is applied. */
    final LatLng target;
    /**
     * These fields are package-private here, while Baidu's MapStatus has target and zoom public.
     */
    final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng m_Target = null;
        private float m_Zoom = Float.NaN;

        public Builder() {
        }

        public Builder target(LatLng target) {
            m_Target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            m_Zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(m_Target, m_Zoom);
        }
    }
}
