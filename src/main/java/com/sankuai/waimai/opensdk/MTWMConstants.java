/*
 * Groups fixed values into nested holder classes by topic: preference file and key names for SNTP
 * time data, user-facing error messages, result codes, a default page index and an API path.
 */
package com.sankuai.waimai.opensdk;

public class MTWMConstants {

    public static class Sntp{

        //sntp配置使用的sp的文件名
        public static String SNTP_SP_FILE_NAME = "sntp_time_status";
        public static String PREF_KEY_TIME_OFFSET = "time_offset";  // SNTP服务校验后的offset
        public static String PREF_KEY_LAST_SNTP_SYNC_TIME = "last_sntp_sync_time"; // SNTP同步时间的Key
    }

    public static class Msg{

        public final static String ERROR_MSG_DEFAULT = "服务端数据异常";
        public final static String ERROR_MSG_PARSE = "数据解析失败";

        // 请求错误，提示用户的信息
        public static final String DEFAULT_MSG_NET_ERROR = "您的手机网络不太顺畅哦~";
        public static final String DEFAULT_MSG_DATA_ERROR = "加载数据失败，请稍后重试";

    }

    public static class Code{
        public static final int CODE_SUCCESS = 0;

        /**
         * Codes 0, 1 and 110 are kept apart from the two error codes below, which sit in the 10000
         * range.
         */
        public static final int CODE_NEED_SMS = 110;// 需要短信验证

        public static final int CODE_SUBMIT_FAULURE = 1;// 下单失败

        // 服务端返回错误
        public static final int CODE_ERROR_RESPONSE_PARSE = 10001;// 服务端返回数据解析错误
        public static final int CODE_ERROR_NETWORK_FAILURE = 10000;// 网络请求错误
    }

    public static class ApiParam{
        public static final int DEFAULT_PAGE_INDEX = 0;
    }

    public static class ApiUrl{

        // 商户列表
        public static final String URL_POILIST = "/v1/poilist";


    }


}
