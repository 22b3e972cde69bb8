// The stats call the app makes (ReportHelper.SubmitLoginConsumer): a JSON array of log records, its sign and log id.
namespace java com.cyvofen.online.bs_stats

service ConanService {
    void submitTextJsonArray(1: string json, 2: string sign, 3: string logId)
}
