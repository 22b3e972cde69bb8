// The sign-in calls the app makes (LoginMgr): a token for a new watch login, and the poll for
// its result.
namespace java com.cyvofen.online.unified_user_service

struct UserTryResultForWatch {
    1: string token
}

service UnifiedUserService {
    UserTryResultForWatch have_a_try_v3()

    // Empty until the token's QR code has been scanned, then the login result.
    string watch_poll_login(1: string token)
}
