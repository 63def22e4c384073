// Stand-in for the host program that loads this plug-in: only what the adapter calls.
package io.dcloud.sdk.core.v3.cp;

public class DCContentPage {
    public static class ContentPageItem {
        private String id, duration, type, errorCode, errorMsg;

        public void setId(String id) {
            this.id = id;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return id + " " + duration + " " + type + " " + errorCode + " " + errorMsg;
        }
    }
}
