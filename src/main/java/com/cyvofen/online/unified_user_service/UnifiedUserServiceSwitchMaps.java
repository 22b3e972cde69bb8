/*
 * Builds a set of int lookup tables during class initialization, one for each args and result type
 * nested in UnifiedUserService that is listed here. Each table is indexed by the ordinal of that
 * type's _Fields enum constant and holds a small case number. A table is sized to its enum's
 * constant count, and the constants listed for it, if any, receive 1, 2, 3 and so on in the order
 * written; every other slot stays 0. Every numbered assignment sits in its own try block that
 * swallows NoSuchFieldError, so a constant absent from the loaded enum leaves only its own entry
 * unset while the other entries and tables are still built. The tables share no state and never
 * read one another; the only order that matters is that each array is allocated before its entries
 * are written.
 */
package com.cyvofen.online.unified_user_service;

// Lookup tables mapping each UnifiedUserService _Fields constant to its case index in switch statements.
final class UnifiedUserServiceSwitchMaps {
    /**
     * Unlike the rest, this table is created by its declaration initializer. That initializer runs
     * before the static block because static initializers execute in textual order, so the first
     * writes in the block find the array already allocated. Its length equals the number of
     * constants in update_role_extra_result._Fields, so any constant's ordinal is a valid index
     * into it.
     */
    static final int[] UPDATE_ROLE_EXTRA_RESULT_FIELDS = new int[UnifiedUserService.update_role_extra_result._Fields.values().length];
    /**
     * This field and each one below it is a blank static final, so the static block must assign it
     * exactly once. The compiler rejects a missing or a second assignment, which keeps every table
     * reference fixed once class initialization is over.
     */
    static final int[] UPDATE_ROLE_EXTRA_ARGS_FIELDS;
    static final int[] POST_SELECT_ROLE_ACTION_CONFIG_RESULT_FIELDS;
    static final int[] POST_SELECT_ROLE_ACTION_CONFIG_ARGS_FIELDS;
    static final int[] APPLE_LOGIN_RESULT_FIELDS;
    static final int[] APPLE_LOGIN_ARGS_FIELDS;
    static final int[] CHECK_ACCESS_TOKEN_RESULT_FIELDS;
    static final int[] CHECK_ACCESS_TOKEN_ARGS_FIELDS;
    static final int[] BIND_PHONE_V3_RESULT_FIELDS;
    static final int[] BIND_PHONE_V3_ARGS_FIELDS;
    static final int[] CHECK_VERIFY_CODE_FOR_OLD_PHONE_RESULT_FIELDS;
    static final int[] CHECK_VERIFY_CODE_FOR_OLD_PHONE_ARGS_FIELDS;
    static final int[] LOGIN_WITH_PHONE_RESULT_FIELDS;
    static final int[] LOGIN_WITH_PHONE_ARGS_FIELDS;
    static final int[] SEND_SMS_VERIFY_CODE_RESULT_FIELDS;
    static final int[] SEND_SMS_VERIFY_CODE_ARGS_FIELDS;
    static final int[] DELETE_ACCOUNT_RESULT_FIELDS;
    static final int[] DELETE_ACCOUNT_ARGS_FIELDS;
    static final int[] UPDATE_ROLE_RESULT_FIELDS;
    static final int[] UPDATE_ROLE_ARGS_FIELDS;
    static final int[] GET_POSITION_LIST_RESULT_FIELDS;
    static final int[] GET_POSITION_LIST_ARGS_FIELDS;
    static final int[] REPORT_SCHOOL_RESULT_FIELDS;
    static final int[] REPORT_SCHOOL_ARGS_FIELDS;
    static final int[] SEARCH_MAJOR_RESULT_FIELDS;
    static final int[] SEARCH_MAJOR_ARGS_FIELDS;
    static final int[] SEARCH_SCHOOL_RESULT_FIELDS;
    static final int[] SEARCH_SCHOOL_ARGS_FIELDS;
    static final int[] UPDATE_SCHOOL_RESULT_FIELDS;
    static final int[] UPDATE_SCHOOL_ARGS_FIELDS;
    static final int[] UPDATE_POSITION_RESULT_FIELDS;
    static final int[] UPDATE_POSITION_ARGS_FIELDS;
    static final int[] UPDATE_BIRTHDAY_RESULT_FIELDS;
    static final int[] UPDATE_BIRTHDAY_ARGS_FIELDS;
    static final int[] WATCH_POLL_LOGIN_RESULT_FIELDS;
    static final int[] WATCH_POLL_LOGIN_ARGS_FIELDS;
    static final int[] SCAN_FOR_WATCH_LOGIN_RESULT_FIELDS;
    static final int[] SCAN_FOR_WATCH_LOGIN_ARGS_FIELDS;
    static final int[] SAVE_USER_EXT_INFO_RESULT_FIELDS;
    static final int[] SAVE_USER_EXT_INFO_ARGS_FIELDS;
    static final int[] REBIND_PHONE_RESULT_FIELDS;
    static final int[] REBIND_PHONE_ARGS_FIELDS;
    static final int[] UNBIND_THIRD_PARTY_RESULT_FIELDS;
    static final int[] UNBIND_THIRD_PARTY_ARGS_FIELDS;
    static final int[] GET_BIND_INFO_RESULT_FIELDS;
    static final int[] GET_BIND_INFO_ARGS_FIELDS;
    static final int[] GET_THIRD_PARTY_USER_INFO_RESULT_FIELDS;
    static final int[] GET_THIRD_PARTY_USER_INFO_ARGS_FIELDS;
    static final int[] VERIFY_IMG_CAPTCHA_RESULT_FIELDS;
    static final int[] VERIFY_IMG_CAPTCHA_ARGS_FIELDS;
    static final int[] GET_IMG_CAPTCHA_RESULT_FIELDS;
    static final int[] GET_IMG_CAPTCHA_ARGS_FIELDS;
    static final int[] BIND_PHONE_V2_RESULT_FIELDS;
    static final int[] BIND_PHONE_V2_ARGS_FIELDS;
    static final int[] BIND_PHONE_RESULT_FIELDS;
    static final int[] BIND_PHONE_ARGS_FIELDS;
    static final int[] RESET_PASSWORD_RESULT_FIELDS;
    static final int[] RESET_PASSWORD_ARGS_FIELDS;
    /**
     * The mock and real send-captcha tables are declared side by side but are allocated from two
     * different enum classes. Declaring fields without initializers does nothing at run time; the
     * order in which tables are built is set by the static block alone.
     */
    static final int[] MOCK_SEND_CAPTCHA_RESULT_FIELDS;
    static final int[] MOCK_SEND_CAPTCHA_ARGS_FIELDS;
    static final int[] SEND_CAPTCHA_RESULT_FIELDS;
    static final int[] SEND_CAPTCHA_ARGS_FIELDS;
    static final int[] UPDATE_NICKNAME_RESULT_FIELDS;
    static final int[] UPDATE_NICKNAME_ARGS_FIELDS;
    static final int[] UPDATE_GENDER_RESULT_FIELDS;
    static final int[] UPDATE_GENDER_ARGS_FIELDS;
    static final int[] UPDATE_PROFILE_RESULT_FIELDS;
    static final int[] UPDATE_PROFILE_ARGS_FIELDS;
    static final int[] GET_PROFILE_RESULT_FIELDS;
    static final int[] GET_PROFILE_ARGS_FIELDS;
    static final int[] THIRD_PARTY_BIND_TRY_USER_RESULT_FIELDS;
    static final int[] THIRD_PARTY_BIND_TRY_USER_ARGS_FIELDS;
    static final int[] BCZ_BIND_TRY_USER_RESULT_FIELDS;
    static final int[] BCZ_BIND_TRY_USER_ARGS_FIELDS;
    /**
     * The three have_a_try result tables come from three distinct enums. A constant from one of
     * them must index only its own table, even when the constant names match, because an ordinal
     * is a position within its own enum.
     */
    static final int[] HAVE_A_TRY_V3_RESULT_FIELDS;
    static final int[] HAVE_A_TRY_V3_ARGS_FIELDS;
    static final int[] HAVE_A_TRY_V2_RESULT_FIELDS;
    static final int[] HAVE_A_TRY_V2_ARGS_FIELDS;
    static final int[] HAVE_A_TRY_RESULT_FIELDS;
    static final int[] HAVE_A_TRY_ARGS_FIELDS;
    static final int[] REGISTER_USER_RESULT_FIELDS;
    static final int[] REGISTER_USER_ARGS_FIELDS;
    static final int[] THIRD_PARTY_LOGIN_RESULT_FIELDS;
    static final int[] THIRD_PARTY_LOGIN_ARGS_FIELDS;
    static final int[] BCZ_LOGIN_RESULT_FIELDS;
    static final int[] BCZ_LOGIN_ARGS_FIELDS;

    static {
        // The whole block runs once, under the initialization lock the JVM holds for this class,
        // so any thread that reads a table sees it fully built. Only NoSuchFieldError is caught,
        // and only around single assignments. An error thrown by values() or by an allocation line
        // is not caught, and it ends initialization of the whole class.
        try {
            // Case numbers start at 1 because a new int array holds 0 in every slot, which leaves
            // 0 free to mean a constant with no case. Worked case: if SUCCESS, BOOM and BOMB had
            // ordinals 0, 1 and 2, this table would end as {1, 2, 3}, and a lookup with
            // BOMB.ordinal() would return 3.
            UPDATE_ROLE_EXTRA_RESULT_FIELDS[UnifiedUserService.update_role_extra_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // If the loaded enum lacks BOOM, resolving it throws NoSuchFieldError, the empty catch
            // drops the error, and the next try still runs. BOOM then has no slot at all, while
            // SUCCESS and BOMB keep 1 and 3. The numbers are not shifted to close the gap.
            UPDATE_ROLE_EXTRA_RESULT_FIELDS[UnifiedUserService.update_role_extra_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            UPDATE_ROLE_EXTRA_RESULT_FIELDS[UnifiedUserService.update_role_extra_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Each args table is built right after its matching result table but from its own enum.
        // Its indices and numbers are therefore unrelated to the result table's, and indexing one
        // table with the other enum's ordinals gives meaningless values.
        UPDATE_ROLE_EXTRA_ARGS_FIELDS = new int[UnifiedUserService.update_role_extra_args._Fields.values().length];
        try {
            UPDATE_ROLE_EXTRA_ARGS_FIELDS[UnifiedUserService.update_role_extra_args._Fields.ROLE_UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // GRADE gets 2 because it is listed second here, not because of its ordinal. If GRADE
            // had ordinal 0 and ROLE_UP ordinal 1, this table would read {2, 1}.
            UPDATE_ROLE_EXTRA_ARGS_FIELDS[UnifiedUserService.update_role_extra_args._Fields.GRADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Every result table in this class that lists SUCCESS puts it first, so SUCCESS is 1, BOOM
        // 2 and BOMB 3. Result tables that leave SUCCESS out give BOOM 1 and BOMB 2 instead.
        POST_SELECT_ROLE_ACTION_CONFIG_RESULT_FIELDS = new int[UnifiedUserService.post_select_role_action_config_result._Fields.values().length];
        try {
            POST_SELECT_ROLE_ACTION_CONFIG_RESULT_FIELDS[UnifiedUserService.post_select_role_action_config_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            POST_SELECT_ROLE_ACTION_CONFIG_RESULT_FIELDS[UnifiedUserService.post_select_role_action_config_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            POST_SELECT_ROLE_ACTION_CONFIG_RESULT_FIELDS[UnifiedUserService.post_select_role_action_config_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        POST_SELECT_ROLE_ACTION_CONFIG_ARGS_FIELDS = new int[UnifiedUserService.post_select_role_action_config_args._Fields.values().length];
        try {
            // With one listed constant, ROLE gets 1 and every other slot of this table stays 0. A
            // lookup here can tell ROLE apart from the rest, and nothing more.
            POST_SELECT_ROLE_ACTION_CONFIG_ARGS_FIELDS[UnifiedUserService.post_select_role_action_config_args._Fields.ROLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        APPLE_LOGIN_RESULT_FIELDS = new int[UnifiedUserService.apple_login_result._Fields.values().length];
        try {
            APPLE_LOGIN_RESULT_FIELDS[UnifiedUserService.apple_login_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            APPLE_LOGIN_RESULT_FIELDS[UnifiedUserService.apple_login_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            APPLE_LOGIN_RESULT_FIELDS[UnifiedUserService.apple_login_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        APPLE_LOGIN_ARGS_FIELDS = new int[UnifiedUserService.apple_login_args._Fields.values().length];
        try {
            // REQUEST is also the only numbered args constant for bind_phone_v3_args and
            // login_with_phone_args. Those are separate enums, so REQUEST.ordinal() taken from one
            // must index only its own table.
            APPLE_LOGIN_ARGS_FIELDS[UnifiedUserService.apple_login_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        CHECK_ACCESS_TOKEN_RESULT_FIELDS = new int[UnifiedUserService.check_access_token_result._Fields.values().length];
        try {
            CHECK_ACCESS_TOKEN_RESULT_FIELDS[UnifiedUserService.check_access_token_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CHECK_ACCESS_TOKEN_RESULT_FIELDS[UnifiedUserService.check_access_token_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CHECK_ACCESS_TOKEN_RESULT_FIELDS[UnifiedUserService.check_access_token_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // DEVICE is the only constant numbered for check_access_token_args. If that enum holds
        // more constants, the array is longer than one slot and the extra slots read 0.
        CHECK_ACCESS_TOKEN_ARGS_FIELDS = new int[UnifiedUserService.check_access_token_args._Fields.values().length];
        try {
            CHECK_ACCESS_TOKEN_ARGS_FIELDS[UnifiedUserService.check_access_token_args._Fields.DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The tables come in result-then-args pairs for each call. The order between pairs has no
        // effect, since no entry depends on any other table.
        BIND_PHONE_V3_RESULT_FIELDS = new int[UnifiedUserService.bind_phone_v3_result._Fields.values().length];
        try {
            BIND_PHONE_V3_RESULT_FIELDS[UnifiedUserService.bind_phone_v3_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BIND_PHONE_V3_RESULT_FIELDS[UnifiedUserService.bind_phone_v3_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BIND_PHONE_V3_RESULT_FIELDS[UnifiedUserService.bind_phone_v3_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        BIND_PHONE_V3_ARGS_FIELDS = new int[UnifiedUserService.bind_phone_v3_args._Fields.values().length];
        try {
            BIND_PHONE_V3_ARGS_FIELDS[UnifiedUserService.bind_phone_v3_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Numbers are assigned per table, so one name can carry different numbers in different
        // tables. BOOM is 1 here but 2 in LOGIN_WITH_PHONE_RESULT_FIELDS, so a number must never
        // be compared across tables.
        CHECK_VERIFY_CODE_FOR_OLD_PHONE_RESULT_FIELDS = new int[UnifiedUserService.check_verify_code_for_old_phone_result._Fields.values().length];
        try {
            CHECK_VERIFY_CODE_FOR_OLD_PHONE_RESULT_FIELDS[UnifiedUserService.check_verify_code_for_old_phone_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CHECK_VERIFY_CODE_FOR_OLD_PHONE_RESULT_FIELDS[UnifiedUserService.check_verify_code_for_old_phone_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        CHECK_VERIFY_CODE_FOR_OLD_PHONE_ARGS_FIELDS = new int[UnifiedUserService.check_verify_code_for_old_phone_args._Fields.values().length];
        try {
            // PHONE and VERIFY_CODE map to 1 and 2. A lookup with VERIFY_CODE.ordinal() returns 2
            // whichever of the two comes first in the enum.
            CHECK_VERIFY_CODE_FOR_OLD_PHONE_ARGS_FIELDS[UnifiedUserService.check_verify_code_for_old_phone_args._Fields.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CHECK_VERIFY_CODE_FOR_OLD_PHONE_ARGS_FIELDS[UnifiedUserService.check_verify_code_for_old_phone_args._Fields.VERIFY_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        LOGIN_WITH_PHONE_RESULT_FIELDS = new int[UnifiedUserService.login_with_phone_result._Fields.values().length];
        try {
            LOGIN_WITH_PHONE_RESULT_FIELDS[UnifiedUserService.login_with_phone_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LOGIN_WITH_PHONE_RESULT_FIELDS[UnifiedUserService.login_with_phone_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LOGIN_WITH_PHONE_RESULT_FIELDS[UnifiedUserService.login_with_phone_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        LOGIN_WITH_PHONE_ARGS_FIELDS = new int[UnifiedUserService.login_with_phone_args._Fields.values().length];
        try {
            LOGIN_WITH_PHONE_ARGS_FIELDS[UnifiedUserService.login_with_phone_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The highest number in any table equals the count of constants listed for it. That is 2
        // here and 3 in the result tables that also list SUCCESS.
        SEND_SMS_VERIFY_CODE_RESULT_FIELDS = new int[UnifiedUserService.send_sms_verify_code_result._Fields.values().length];
        try {
            SEND_SMS_VERIFY_CODE_RESULT_FIELDS[UnifiedUserService.send_sms_verify_code_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SEND_SMS_VERIFY_CODE_RESULT_FIELDS[UnifiedUserService.send_sms_verify_code_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SEND_SMS_VERIFY_CODE_ARGS_FIELDS = new int[UnifiedUserService.send_sms_verify_code_args._Fields.values().length];
        try {
            SEND_SMS_VERIFY_CODE_ARGS_FIELDS[UnifiedUserService.send_sms_verify_code_args._Fields.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // VERIFY_TYPE's try is separate from PHONE's, so a missing PHONE constant does not
            // stop VERIFY_TYPE from getting 2.
            SEND_SMS_VERIFY_CODE_ARGS_FIELDS[UnifiedUserService.send_sms_verify_code_args._Fields.VERIFY_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        DELETE_ACCOUNT_RESULT_FIELDS = new int[UnifiedUserService.delete_account_result._Fields.values().length];
        try {
            DELETE_ACCOUNT_RESULT_FIELDS[UnifiedUserService.delete_account_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DELETE_ACCOUNT_RESULT_FIELDS[UnifiedUserService.delete_account_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        DELETE_ACCOUNT_ARGS_FIELDS = new int[UnifiedUserService.delete_account_args._Fields.values().length];
        try {
            DELETE_ACCOUNT_ARGS_FIELDS[UnifiedUserService.delete_account_args._Fields.ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        UPDATE_ROLE_RESULT_FIELDS = new int[UnifiedUserService.update_role_result._Fields.values().length];
        try {
            UPDATE_ROLE_RESULT_FIELDS[UnifiedUserService.update_role_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UPDATE_ROLE_RESULT_FIELDS[UnifiedUserService.update_role_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        UPDATE_ROLE_ARGS_FIELDS = new int[UnifiedUserService.update_role_args._Fields.values().length];
        try {
            // RULE_ID is the only numbered constant for update_role_args, while
            // update_role_extra_args numbers ROLE_UP and GRADE. The two enums and their tables are
            // fully separate.
            UPDATE_ROLE_ARGS_FIELDS[UnifiedUserService.update_role_args._Fields.RULE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        GET_POSITION_LIST_RESULT_FIELDS = new int[UnifiedUserService.get_position_list_result._Fields.values().length];
        try {
            GET_POSITION_LIST_RESULT_FIELDS[UnifiedUserService.get_position_list_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GET_POSITION_LIST_RESULT_FIELDS[UnifiedUserService.get_position_list_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GET_POSITION_LIST_RESULT_FIELDS[UnifiedUserService.get_position_list_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // No constant is numbered for get_position_list_args, but the table is still allocated. A
        // lookup by any ordinal of that enum stays in bounds and returns 0, and the final field
        // still gets its one required assignment. The result table just above can yield 1 to 3;
        // this one yields only 0.
        GET_POSITION_LIST_ARGS_FIELDS = new int[UnifiedUserService.get_position_list_args._Fields.values().length];
        REPORT_SCHOOL_RESULT_FIELDS = new int[UnifiedUserService.report_school_result._Fields.values().length];
        try {
            REPORT_SCHOOL_RESULT_FIELDS[UnifiedUserService.report_school_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            REPORT_SCHOOL_RESULT_FIELDS[UnifiedUserService.report_school_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        REPORT_SCHOOL_ARGS_FIELDS = new int[UnifiedUserService.report_school_args._Fields.values().length];
        try {
            REPORT_SCHOOL_ARGS_FIELDS[UnifiedUserService.report_school_args._Fields.NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // NAME is 1 and TYPE is 2. With ordinals NAME=0 and TYPE=1 the table starts {1, 2},
            // and any later slot reads 0.
            REPORT_SCHOOL_ARGS_FIELDS[UnifiedUserService.report_school_args._Fields.TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SEARCH_MAJOR_RESULT_FIELDS = new int[UnifiedUserService.search_major_result._Fields.values().length];
        try {
            SEARCH_MAJOR_RESULT_FIELDS[UnifiedUserService.search_major_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SEARCH_MAJOR_RESULT_FIELDS[UnifiedUserService.search_major_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SEARCH_MAJOR_RESULT_FIELDS[UnifiedUserService.search_major_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        SEARCH_MAJOR_ARGS_FIELDS = new int[UnifiedUserService.search_major_args._Fields.values().length];
        try {
            // PARAM is numbered 1 in several args enums: search_major, search_school,
            // update_school, both try-user calls, register_user and both login calls that use it.
            // Each lives in its own array, so an ordinal from search_major_args must index only
            // SEARCH_MAJOR_ARGS_FIELDS.
            SEARCH_MAJOR_ARGS_FIELDS[UnifiedUserService.search_major_args._Fields.PARAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        SEARCH_SCHOOL_RESULT_FIELDS = new int[UnifiedUserService.search_school_result._Fields.values().length];
        try {
            SEARCH_SCHOOL_RESULT_FIELDS[UnifiedUserService.search_school_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SEARCH_SCHOOL_RESULT_FIELDS[UnifiedUserService.search_school_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SEARCH_SCHOOL_RESULT_FIELDS[UnifiedUserService.search_school_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        SEARCH_SCHOOL_ARGS_FIELDS = new int[UnifiedUserService.search_school_args._Fields.values().length];
        try {
            SEARCH_SCHOOL_ARGS_FIELDS[UnifiedUserService.search_school_args._Fields.PARAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        UPDATE_SCHOOL_RESULT_FIELDS = new int[UnifiedUserService.update_school_result._Fields.values().length];
        try {
            UPDATE_SCHOOL_RESULT_FIELDS[UnifiedUserService.update_school_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UPDATE_SCHOOL_RESULT_FIELDS[UnifiedUserService.update_school_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        UPDATE_SCHOOL_ARGS_FIELDS = new int[UnifiedUserService.update_school_args._Fields.values().length];
        try {
            UPDATE_SCHOOL_ARGS_FIELDS[UnifiedUserService.update_school_args._Fields.PARAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        UPDATE_POSITION_RESULT_FIELDS = new int[UnifiedUserService.update_position_result._Fields.values().length];
        try {
            UPDATE_POSITION_RESULT_FIELDS[UnifiedUserService.update_position_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UPDATE_POSITION_RESULT_FIELDS[UnifiedUserService.update_position_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        UPDATE_POSITION_ARGS_FIELDS = new int[UnifiedUserService.update_position_args._Fields.values().length];
        try {
            UPDATE_POSITION_ARGS_FIELDS[UnifiedUserService.update_position_args._Fields.POSITION_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        UPDATE_BIRTHDAY_RESULT_FIELDS = new int[UnifiedUserService.update_birthday_result._Fields.values().length];
        try {
            UPDATE_BIRTHDAY_RESULT_FIELDS[UnifiedUserService.update_birthday_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UPDATE_BIRTHDAY_RESULT_FIELDS[UnifiedUserService.update_birthday_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        UPDATE_BIRTHDAY_ARGS_FIELDS = new int[UnifiedUserService.update_birthday_args._Fields.values().length];
        try {
            UPDATE_BIRTHDAY_ARGS_FIELDS[UnifiedUserService.update_birthday_args._Fields.BIRTHDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The poll result table lists SUCCESS and the scan result table below does not.
        // WATCH_POLL_LOGIN_RESULT_FIELDS therefore tops out at 3 and
        // SCAN_FOR_WATCH_LOGIN_RESULT_FIELDS at 2.
        WATCH_POLL_LOGIN_RESULT_FIELDS = new int[UnifiedUserService.watch_poll_login_result._Fields.values().length];
        try {
            WATCH_POLL_LOGIN_RESULT_FIELDS[UnifiedUserService.watch_poll_login_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WATCH_POLL_LOGIN_RESULT_FIELDS[UnifiedUserService.watch_poll_login_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WATCH_POLL_LOGIN_RESULT_FIELDS[UnifiedUserService.watch_poll_login_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        WATCH_POLL_LOGIN_ARGS_FIELDS = new int[UnifiedUserService.watch_poll_login_args._Fields.values().length];
        try {
            WATCH_POLL_LOGIN_ARGS_FIELDS[UnifiedUserService.watch_poll_login_args._Fields.WATCH_UUID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        SCAN_FOR_WATCH_LOGIN_RESULT_FIELDS = new int[UnifiedUserService.scan_for_watch_login_result._Fields.values().length];
        try {
            SCAN_FOR_WATCH_LOGIN_RESULT_FIELDS[UnifiedUserService.scan_for_watch_login_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SCAN_FOR_WATCH_LOGIN_RESULT_FIELDS[UnifiedUserService.scan_for_watch_login_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SCAN_FOR_WATCH_LOGIN_ARGS_FIELDS = new int[UnifiedUserService.scan_for_watch_login_args._Fields.values().length];
        try {
            // WATCH_UUID is numbered 1 in both the poll and the scan args tables, but through two
            // different enum classes and two arrays.
            SCAN_FOR_WATCH_LOGIN_ARGS_FIELDS[UnifiedUserService.scan_for_watch_login_args._Fields.WATCH_UUID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        SAVE_USER_EXT_INFO_RESULT_FIELDS = new int[UnifiedUserService.save_user_ext_info_result._Fields.values().length];
        try {
            SAVE_USER_EXT_INFO_RESULT_FIELDS[UnifiedUserService.save_user_ext_info_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SAVE_USER_EXT_INFO_RESULT_FIELDS[UnifiedUserService.save_user_ext_info_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SAVE_USER_EXT_INFO_RESULT_FIELDS[UnifiedUserService.save_user_ext_info_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        SAVE_USER_EXT_INFO_ARGS_FIELDS = new int[UnifiedUserService.save_user_ext_info_args._Fields.values().length];
        try {
            SAVE_USER_EXT_INFO_ARGS_FIELDS[UnifiedUserService.save_user_ext_info_args._Fields.EXT_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        REBIND_PHONE_RESULT_FIELDS = new int[UnifiedUserService.rebind_phone_result._Fields.values().length];
        try {
            REBIND_PHONE_RESULT_FIELDS[UnifiedUserService.rebind_phone_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            REBIND_PHONE_RESULT_FIELDS[UnifiedUserService.rebind_phone_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        REBIND_PHONE_ARGS_FIELDS = new int[UnifiedUserService.rebind_phone_args._Fields.values().length];
        try {
            // OLDPHONE, NEWPHONE, CODE and PASSWORD get 1 to 4 in that order, so a lookup with
            // CODE.ordinal() yields 3. This table and VERIFY_IMG_CAPTCHA_ARGS_FIELDS are the only
            // ones numbered up to 4.
            REBIND_PHONE_ARGS_FIELDS[UnifiedUserService.rebind_phone_args._Fields.OLDPHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            REBIND_PHONE_ARGS_FIELDS[UnifiedUserService.rebind_phone_args._Fields.NEWPHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            REBIND_PHONE_ARGS_FIELDS[UnifiedUserService.rebind_phone_args._Fields.CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // If PASSWORD is absent from the loaded enum, only 1, 2 and 3 are assigned. The array
            // then has no slot for PASSWORD, since its length came from the enum as loaded.
            REBIND_PHONE_ARGS_FIELDS[UnifiedUserService.rebind_phone_args._Fields.PASSWORD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        UNBIND_THIRD_PARTY_RESULT_FIELDS = new int[UnifiedUserService.unbind_third_party_result._Fields.values().length];
        try {
            UNBIND_THIRD_PARTY_RESULT_FIELDS[UnifiedUserService.unbind_third_party_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UNBIND_THIRD_PARTY_RESULT_FIELDS[UnifiedUserService.unbind_third_party_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        UNBIND_THIRD_PARTY_ARGS_FIELDS = new int[UnifiedUserService.unbind_third_party_args._Fields.values().length];
        try {
            UNBIND_THIRD_PARTY_ARGS_FIELDS[UnifiedUserService.unbind_third_party_args._Fields.PROVIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UNBIND_THIRD_PARTY_ARGS_FIELDS[UnifiedUserService.unbind_third_party_args._Fields.OPENID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // PROVIDER, OPENID and UNIONID map to 1, 2 and 3. Each try stands alone, so a missing
            // OPENID still lets UNIONID get 3.
            UNBIND_THIRD_PARTY_ARGS_FIELDS[UnifiedUserService.unbind_third_party_args._Fields.UNIONID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        GET_BIND_INFO_RESULT_FIELDS = new int[UnifiedUserService.get_bind_info_result._Fields.values().length];
        try {
            GET_BIND_INFO_RESULT_FIELDS[UnifiedUserService.get_bind_info_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GET_BIND_INFO_RESULT_FIELDS[UnifiedUserService.get_bind_info_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GET_BIND_INFO_RESULT_FIELDS[UnifiedUserService.get_bind_info_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // As with GET_POSITION_LIST_ARGS_FIELDS, no constant is numbered here, so each lookup in
        // this table returns 0.
        GET_BIND_INFO_ARGS_FIELDS = new int[UnifiedUserService.get_bind_info_args._Fields.values().length];
        GET_THIRD_PARTY_USER_INFO_RESULT_FIELDS = new int[UnifiedUserService.get_third_party_user_info_result._Fields.values().length];
        try {
            GET_THIRD_PARTY_USER_INFO_RESULT_FIELDS[UnifiedUserService.get_third_party_user_info_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GET_THIRD_PARTY_USER_INFO_RESULT_FIELDS[UnifiedUserService.get_third_party_user_info_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GET_THIRD_PARTY_USER_INFO_RESULT_FIELDS[UnifiedUserService.get_third_party_user_info_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This args table also stays all zero. Its length still matches
        // get_third_party_user_info_args._Fields, so every ordinal of that enum is a valid index.
        GET_THIRD_PARTY_USER_INFO_ARGS_FIELDS = new int[UnifiedUserService.get_third_party_user_info_args._Fields.values().length];
        VERIFY_IMG_CAPTCHA_RESULT_FIELDS = new int[UnifiedUserService.verify_img_captcha_result._Fields.values().length];
        try {
            VERIFY_IMG_CAPTCHA_RESULT_FIELDS[UnifiedUserService.verify_img_captcha_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VERIFY_IMG_CAPTCHA_RESULT_FIELDS[UnifiedUserService.verify_img_captcha_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VERIFY_IMG_CAPTCHA_RESULT_FIELDS[UnifiedUserService.verify_img_captcha_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        VERIFY_IMG_CAPTCHA_ARGS_FIELDS = new int[UnifiedUserService.verify_img_captcha_args._Fields.values().length];
        try {
            VERIFY_IMG_CAPTCHA_ARGS_FIELDS[UnifiedUserService.verify_img_captcha_args._Fields.ANSWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VERIFY_IMG_CAPTCHA_ARGS_FIELDS[UnifiedUserService.verify_img_captcha_args._Fields.TRACE_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // TRACE_ID and CAPTCHA take 2 and 3 from their place in this list. With ordinals
            // ANSWER=0, TRACE_ID=1, CAPTCHA=2 and ACTION=3, the array would read {1, 2, 3, 4}.
            VERIFY_IMG_CAPTCHA_ARGS_FIELDS[UnifiedUserService.verify_img_captcha_args._Fields.CAPTCHA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // ACTION is 4 here, 1 in GET_IMG_CAPTCHA_ARGS_FIELDS, and 2 in the mock and real
            // send-captcha args tables. The number for a name depends on which table is read.
            VERIFY_IMG_CAPTCHA_ARGS_FIELDS[UnifiedUserService.verify_img_captcha_args._Fields.ACTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        GET_IMG_CAPTCHA_RESULT_FIELDS = new int[UnifiedUserService.get_img_captcha_result._Fields.values().length];
        try {
            GET_IMG_CAPTCHA_RESULT_FIELDS[UnifiedUserService.get_img_captcha_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GET_IMG_CAPTCHA_RESULT_FIELDS[UnifiedUserService.get_img_captcha_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GET_IMG_CAPTCHA_RESULT_FIELDS[UnifiedUserService.get_img_captcha_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        GET_IMG_CAPTCHA_ARGS_FIELDS = new int[UnifiedUserService.get_img_captcha_args._Fields.values().length];
        try {
            GET_IMG_CAPTCHA_ARGS_FIELDS[UnifiedUserService.get_img_captcha_args._Fields.ACTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        BIND_PHONE_V2_RESULT_FIELDS = new int[UnifiedUserService.bind_phone_v2_result._Fields.values().length];
        try {
            BIND_PHONE_V2_RESULT_FIELDS[UnifiedUserService.bind_phone_v2_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BIND_PHONE_V2_RESULT_FIELDS[UnifiedUserService.bind_phone_v2_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        BIND_PHONE_V2_ARGS_FIELDS = new int[UnifiedUserService.bind_phone_v2_args._Fields.values().length];
        try {
            BIND_PHONE_V2_ARGS_FIELDS[UnifiedUserService.bind_phone_v2_args._Fields.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BIND_PHONE_V2_ARGS_FIELDS[UnifiedUserService.bind_phone_v2_args._Fields.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        BIND_PHONE_RESULT_FIELDS = new int[UnifiedUserService.bind_phone_result._Fields.values().length];
        try {
            BIND_PHONE_RESULT_FIELDS[UnifiedUserService.bind_phone_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BIND_PHONE_RESULT_FIELDS[UnifiedUserService.bind_phone_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // bind_phone_v2_args numbers PHONE and CODE as 1 and 2. bind_phone_args adds PASSWORD as
        // 3, and bind_phone_v3_args numbers only REQUEST. Each variant has its own enum, so these
        // tables never share slots.
        BIND_PHONE_ARGS_FIELDS = new int[UnifiedUserService.bind_phone_args._Fields.values().length];
        try {
            BIND_PHONE_ARGS_FIELDS[UnifiedUserService.bind_phone_args._Fields.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BIND_PHONE_ARGS_FIELDS[UnifiedUserService.bind_phone_args._Fields.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BIND_PHONE_ARGS_FIELDS[UnifiedUserService.bind_phone_args._Fields.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        RESET_PASSWORD_RESULT_FIELDS = new int[UnifiedUserService.reset_password_result._Fields.values().length];
        try {
            RESET_PASSWORD_RESULT_FIELDS[UnifiedUserService.reset_password_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RESET_PASSWORD_RESULT_FIELDS[UnifiedUserService.reset_password_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        RESET_PASSWORD_ARGS_FIELDS = new int[UnifiedUserService.reset_password_args._Fields.values().length];
        try {
            RESET_PASSWORD_ARGS_FIELDS[UnifiedUserService.reset_password_args._Fields.ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RESET_PASSWORD_ARGS_FIELDS[UnifiedUserService.reset_password_args._Fields.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // In reset_password_args the order is ACCOUNT, PASSWORD, CODE, so CODE gets 3 here. In
            // REBIND_PHONE_ARGS_FIELDS CODE is also 3, but after OLDPHONE and NEWPHONE, and in
            // both BIND_PHONE_V2_ARGS_FIELDS and BIND_PHONE_ARGS_FIELDS it is 2.
            RESET_PASSWORD_ARGS_FIELDS[UnifiedUserService.reset_password_args._Fields.CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The mock and real send-captcha calls build matching tables with the same numbers:
        // SUCCESS 1, BOOM 2, BOMB 3 for results, and ACCOUNT 1, ACTION 2 for args. Because they
        // come from different enum classes, one table's ordinals must not index the other's array.
        MOCK_SEND_CAPTCHA_RESULT_FIELDS = new int[UnifiedUserService.mock_send_captcha_result._Fields.values().length];
        try {
            MOCK_SEND_CAPTCHA_RESULT_FIELDS[UnifiedUserService.mock_send_captcha_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MOCK_SEND_CAPTCHA_RESULT_FIELDS[UnifiedUserService.mock_send_captcha_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MOCK_SEND_CAPTCHA_RESULT_FIELDS[UnifiedUserService.mock_send_captcha_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        MOCK_SEND_CAPTCHA_ARGS_FIELDS = new int[UnifiedUserService.mock_send_captcha_args._Fields.values().length];
        try {
            MOCK_SEND_CAPTCHA_ARGS_FIELDS[UnifiedUserService.mock_send_captcha_args._Fields.ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MOCK_SEND_CAPTCHA_ARGS_FIELDS[UnifiedUserService.mock_send_captcha_args._Fields.ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SEND_CAPTCHA_RESULT_FIELDS = new int[UnifiedUserService.send_captcha_result._Fields.values().length];
        try {
            SEND_CAPTCHA_RESULT_FIELDS[UnifiedUserService.send_captcha_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SEND_CAPTCHA_RESULT_FIELDS[UnifiedUserService.send_captcha_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SEND_CAPTCHA_RESULT_FIELDS[UnifiedUserService.send_captcha_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        SEND_CAPTCHA_ARGS_FIELDS = new int[UnifiedUserService.send_captcha_args._Fields.values().length];
        try {
            SEND_CAPTCHA_ARGS_FIELDS[UnifiedUserService.send_captcha_args._Fields.ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SEND_CAPTCHA_ARGS_FIELDS[UnifiedUserService.send_captcha_args._Fields.ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        UPDATE_NICKNAME_RESULT_FIELDS = new int[UnifiedUserService.update_nickname_result._Fields.values().length];
        try {
            UPDATE_NICKNAME_RESULT_FIELDS[UnifiedUserService.update_nickname_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UPDATE_NICKNAME_RESULT_FIELDS[UnifiedUserService.update_nickname_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        UPDATE_NICKNAME_ARGS_FIELDS = new int[UnifiedUserService.update_nickname_args._Fields.values().length];
        try {
            UPDATE_NICKNAME_ARGS_FIELDS[UnifiedUserService.update_nickname_args._Fields.NICKNAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        UPDATE_GENDER_RESULT_FIELDS = new int[UnifiedUserService.update_gender_result._Fields.values().length];
        try {
            UPDATE_GENDER_RESULT_FIELDS[UnifiedUserService.update_gender_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UPDATE_GENDER_RESULT_FIELDS[UnifiedUserService.update_gender_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        UPDATE_GENDER_ARGS_FIELDS = new int[UnifiedUserService.update_gender_args._Fields.values().length];
        try {
            // GENDER_ID is 1 here and also 1 in UPDATE_PROFILE_ARGS_FIELDS, where NICKNAME follows
            // as 2. In UPDATE_NICKNAME_ARGS_FIELDS, NICKNAME is 1.
            UPDATE_GENDER_ARGS_FIELDS[UnifiedUserService.update_gender_args._Fields.GENDER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        UPDATE_PROFILE_RESULT_FIELDS = new int[UnifiedUserService.update_profile_result._Fields.values().length];
        try {
            UPDATE_PROFILE_RESULT_FIELDS[UnifiedUserService.update_profile_result._Fields.BOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UPDATE_PROFILE_RESULT_FIELDS[UnifiedUserService.update_profile_result._Fields.BOMB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        UPDATE_PROFILE_ARGS_FIELDS = new int[UnifiedUserService.update_profile_args._Fields.values().length];
        try {
            UPDATE_PROFILE_ARGS_FIELDS[UnifiedUserService.update_profile_args._Fields.GENDER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UPDATE_PROFILE_ARGS_FIELDS[UnifiedUserService.update_profile_args._Fields.NICKNAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        GET_PROFILE_RESULT_FIELDS = new int[UnifiedUserService.get_profile_result._Fields.values().length];
        try {
            GET_PROFILE_RESULT_FIELDS[UnifiedUserService.get_profile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GET_PROFILE_RESULT_FIELDS[UnifiedUserService.get_profile_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GET_PROFILE_RESULT_FIELDS[UnifiedUserService.get_profile_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // get_profile_args has no numbered constant, so all of its lookups return 0, while the
        // result table beside it numbers three constants.
        GET_PROFILE_ARGS_FIELDS = new int[UnifiedUserService.get_profile_args._Fields.values().length];
        THIRD_PARTY_BIND_TRY_USER_RESULT_FIELDS = new int[UnifiedUserService.third_party_bind_try_user_result._Fields.values().length];
        try {
            THIRD_PARTY_BIND_TRY_USER_RESULT_FIELDS[UnifiedUserService.third_party_bind_try_user_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            THIRD_PARTY_BIND_TRY_USER_RESULT_FIELDS[UnifiedUserService.third_party_bind_try_user_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            THIRD_PARTY_BIND_TRY_USER_RESULT_FIELDS[UnifiedUserService.third_party_bind_try_user_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        THIRD_PARTY_BIND_TRY_USER_ARGS_FIELDS = new int[UnifiedUserService.third_party_bind_try_user_args._Fields.values().length];
        try {
            THIRD_PARTY_BIND_TRY_USER_ARGS_FIELDS[UnifiedUserService.third_party_bind_try_user_args._Fields.PARAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The BCZ_BIND_TRY_USER tables use the same numbers as the third-party try-user tables
        // above, but they are keyed by the bcz_bind_try_user enums.
        BCZ_BIND_TRY_USER_RESULT_FIELDS = new int[UnifiedUserService.bcz_bind_try_user_result._Fields.values().length];
        try {
            BCZ_BIND_TRY_USER_RESULT_FIELDS[UnifiedUserService.bcz_bind_try_user_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BCZ_BIND_TRY_USER_RESULT_FIELDS[UnifiedUserService.bcz_bind_try_user_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BCZ_BIND_TRY_USER_RESULT_FIELDS[UnifiedUserService.bcz_bind_try_user_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        BCZ_BIND_TRY_USER_ARGS_FIELDS = new int[UnifiedUserService.bcz_bind_try_user_args._Fields.values().length];
        try {
            BCZ_BIND_TRY_USER_ARGS_FIELDS[UnifiedUserService.bcz_bind_try_user_args._Fields.PARAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        HAVE_A_TRY_V3_RESULT_FIELDS = new int[UnifiedUserService.have_a_try_v3_result._Fields.values().length];
        try {
            HAVE_A_TRY_V3_RESULT_FIELDS[UnifiedUserService.have_a_try_v3_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            HAVE_A_TRY_V3_RESULT_FIELDS[UnifiedUserService.have_a_try_v3_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            HAVE_A_TRY_V3_RESULT_FIELDS[UnifiedUserService.have_a_try_v3_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // None of the three have_a_try args enums gets a numbered constant.
        // HAVE_A_TRY_V3_ARGS_FIELDS, HAVE_A_TRY_V2_ARGS_FIELDS and HAVE_A_TRY_ARGS_FIELDS all stay
        // zero after initialization.
        HAVE_A_TRY_V3_ARGS_FIELDS = new int[UnifiedUserService.have_a_try_v3_args._Fields.values().length];
        HAVE_A_TRY_V2_RESULT_FIELDS = new int[UnifiedUserService.have_a_try_v2_result._Fields.values().length];
        try {
            HAVE_A_TRY_V2_RESULT_FIELDS[UnifiedUserService.have_a_try_v2_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            HAVE_A_TRY_V2_RESULT_FIELDS[UnifiedUserService.have_a_try_v2_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            HAVE_A_TRY_V2_RESULT_FIELDS[UnifiedUserService.have_a_try_v2_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        HAVE_A_TRY_V2_ARGS_FIELDS = new int[UnifiedUserService.have_a_try_v2_args._Fields.values().length];
        HAVE_A_TRY_RESULT_FIELDS = new int[UnifiedUserService.have_a_try_result._Fields.values().length];
        try {
            HAVE_A_TRY_RESULT_FIELDS[UnifiedUserService.have_a_try_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            HAVE_A_TRY_RESULT_FIELDS[UnifiedUserService.have_a_try_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            HAVE_A_TRY_RESULT_FIELDS[UnifiedUserService.have_a_try_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        HAVE_A_TRY_ARGS_FIELDS = new int[UnifiedUserService.have_a_try_args._Fields.values().length];
        REGISTER_USER_RESULT_FIELDS = new int[UnifiedUserService.register_user_result._Fields.values().length];
        try {
            REGISTER_USER_RESULT_FIELDS[UnifiedUserService.register_user_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            REGISTER_USER_RESULT_FIELDS[UnifiedUserService.register_user_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            REGISTER_USER_RESULT_FIELDS[UnifiedUserService.register_user_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        REGISTER_USER_ARGS_FIELDS = new int[UnifiedUserService.register_user_args._Fields.values().length];
        try {
            REGISTER_USER_ARGS_FIELDS[UnifiedUserService.register_user_args._Fields.PARAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        THIRD_PARTY_LOGIN_RESULT_FIELDS = new int[UnifiedUserService.third_party_login_result._Fields.values().length];
        try {
            THIRD_PARTY_LOGIN_RESULT_FIELDS[UnifiedUserService.third_party_login_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            THIRD_PARTY_LOGIN_RESULT_FIELDS[UnifiedUserService.third_party_login_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            THIRD_PARTY_LOGIN_RESULT_FIELDS[UnifiedUserService.third_party_login_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        THIRD_PARTY_LOGIN_ARGS_FIELDS = new int[UnifiedUserService.third_party_login_args._Fields.values().length];
        try {
            THIRD_PARTY_LOGIN_ARGS_FIELDS[UnifiedUserService.third_party_login_args._Fields.PARAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        BCZ_LOGIN_RESULT_FIELDS = new int[UnifiedUserService.bcz_login_result._Fields.values().length];
        try {
            BCZ_LOGIN_RESULT_FIELDS[UnifiedUserService.bcz_login_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BCZ_LOGIN_RESULT_FIELDS[UnifiedUserService.bcz_login_result._Fields.BOOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BCZ_LOGIN_RESULT_FIELDS[UnifiedUserService.bcz_login_result._Fields.BOMB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This is the last blank final the block assigns. The block must reach this point for the
        // class to finish initializing. An uncaught error anywhere earlier leaves the class
        // unusable, so later accesses to it fail instead of reading a partly built table.
        BCZ_LOGIN_ARGS_FIELDS = new int[UnifiedUserService.bcz_login_args._Fields.values().length];
        try {
            BCZ_LOGIN_ARGS_FIELDS[UnifiedUserService.bcz_login_args._Fields.PARAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
