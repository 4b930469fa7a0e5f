/*
 * Runs a recommendations sync as WorkManager background work and sends a broadcast when the
 * repository reports that data has loaded.
 */
package quateza.app.frbishoy.utils

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import quateza.app.frbishoy.db.AppDatabase
import quateza.app.frbishoy.network.Repository
import quateza.app.frbishoy.network.RetrofitClient

class RecommendationWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        try {
            Repository(
                context,
                AppDatabase.getInstance(context),
                RetrofitClient.getService(),
                object : Repository.RepositoryCallback {
                    override fun onDataLoaded() {
                        // Receivers registered for the "recommendation_receiver" action learn that
                        // fresh recommendations are available.
                        context.sendBroadcast(Intent("recommendation_receiver"))
                    }

                    // Errors reported here are dropped, so they neither retry nor fail the work;
                    // only thrown exceptions do.
                    override fun onErrorHappened(message: String) {
                    }

                }
            ).syncRecommendations(
                mutableListOf(), 1, SharedPreferencesManager.getInstance().getLastSyncedAt()
            )
        } catch (e: Exception) {
            // An exception from building the repository or from the sync call asks WorkManager to
            // run the work again later.
            return Result.retry()
        }
        return Result.success()
    }

}
