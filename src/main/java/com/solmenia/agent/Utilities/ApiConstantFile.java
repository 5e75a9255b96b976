package com.solmenia.agent.Utilities;

/**
 * The server's URLs for one team. Constructing it rebuilds every static URL from the server
 * address and the team id, so screens read them after the team id is known. The server address
 * is the setting "agent.server" (a system property), which points at this machine.
 */
public class ApiConstantFile {
    public static final String TOKEN_SHARED = "GO_AGENT_TOKEN";

    public static final String FONT_REGULAR = "fonts/regular.ttf";
    public static final String FONT_SEMIBOLD = "fonts/semibold.ttf";
    public static final String FONT_BOLD = "fonts/bold.ttf";
    public static final String FONT_EXTRA_BOLD = "fonts/extra_bold.ttf";

    public static String TEAM_ID_CHECK, LOGIN_USER, GENERATE_TOKEN, GET_OTP, VERIFY_OTP, NEW_PASSWORD,
            CHANGE_PASSWORD, GET_USER_TASK_HISTORY_LIST, GET_SINGLE_TASK_INFO, ORDER_DETAIL, CASH_COLLECTED,
            DELETE_NOTES, ACCEPT_REJECT_TASK_REQUEST, GET_PENDING_TASKS, GET_USER_WALLET_DETAILS, WITHDRAWL_POST,
            HELP_AND_FAQs_LIST, LIKE_HELP, DISLIKE_HELP, SETTINGS, UPDATE_PROFILE, IMAGE_URL_ITEMS;

    public ApiConstantFile(String teamId) {
        String server = System.getProperty("agent.server", "http://localhost:8080");
        String base = server + "/" + teamId + "/api/";
        TEAM_ID_CHECK = server + "/team/check/";
        LOGIN_USER = base + "agent/login";
        GENERATE_TOKEN = base + "oauth/token";
        GET_OTP = base + "password/otp";
        VERIFY_OTP = base + "password/otp/verify";
        NEW_PASSWORD = base + "password/reset";
        CHANGE_PASSWORD = base + "agent/change-password/";
        GET_USER_TASK_HISTORY_LIST = base + "agent/task-history?user_id=";
        GET_SINGLE_TASK_INFO = base + "agent/task/";
        ORDER_DETAIL = base + "order";
        CASH_COLLECTED = base + "agent/task/cash-collected/";
        DELETE_NOTES = base + "agent/task/notes/";
        ACCEPT_REJECT_TASK_REQUEST = base + "agent/task-request/";
        GET_PENDING_TASKS = base + "agent/task-requests?user_id=";
        GET_USER_WALLET_DETAILS = base + "agent/wallet?user_id=";
        WITHDRAWL_POST = base + "agent/withdraw";
        HELP_AND_FAQs_LIST = base + "faqs";
        LIKE_HELP = base + "faqs/like/";
        DISLIKE_HELP = base + "faqs/dislike/";
        SETTINGS = base + "settings";
        UPDATE_PROFILE = base + "agent/profile/";
        IMAGE_URL_ITEMS = server + "/" + teamId + "/uploads/items/";
    }
}
