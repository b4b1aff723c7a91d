/*
 * Two upload endpoints, each posting a ready-built RequestBody as is. The caller supplies the
 * content type and the parts, and each call parses the reply into its own result type.
 */
package api;

import com.dravator.rmcb.dao.model.response.work.FastUploadResult;
import com.dravator.rmcb.dao.model.response.work.UploadNewsResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The work module's file uploads (multipart bodies made by RequestBodyBuilder). */
public interface UploadApi {

    @POST("api/upload/fast")
    Observable<FastUploadResult> fastUpload(@Body RequestBody body);

    @POST("api/upload/files")
    Observable<UploadNewsResult> uploadFilesNew(@Body RequestBody body);
}
