/*
 * Retrofit interface for the POS backend. Every method takes its endpoint as an @Url string, which
 * Retrofit resolves against the base URL; an absolute URL replaces the base. The POST methods send
 * their second argument as the serialized request body. Results come back as RxJava Observables,
 * so the Retrofit instance needs a matching call adapter, and a request is sent only when the
 * Observable is subscribed.
 */
package mn.sodmng.shared;

import com.google.gson.JsonArray;

import java.util.List;

import mn.sodmng.model.CardJoin;
import mn.sodmng.model.ChargeRequest;
import mn.sodmng.model.ChargeResult;
import mn.sodmng.model.DeductionRequest;
import mn.sodmng.model.DeductionResult;
import mn.sodmng.model.ListRequest;
import mn.sodmng.model.LoginModel;
import mn.sodmng.model.LoginResponse;
import mn.sodmng.model.Messages;
import mn.sodmng.model.Settings;
import mn.sodmng.model.SodResponse;
import mn.sodmng.model.TransactionRequest;
import mn.sodmng.model.TransactionResult;
import mn.sodmng.model.UserLoginRequest;
import mn.sodmng.model.UserLoginResult;
import mn.sodmng.model.UserResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface PosService {

    @POST
    Observable<SodResponse<List<UserLoginResult>>> doLogin(@Url String url, @retrofit2.http.Body UserLoginRequest loginRequest);

    @POST
    Observable<LoginResponse> auth(@Url String url, @retrofit2.http.Body LoginModel loginModel);

    @POST
    Observable<DeductionResult> doDeduct(@Url String url, @retrofit2.http.Body DeductionRequest deductionRequest);

    @POST
    Observable<ChargeResult> doCharge(@Url String url, @retrofit2.http.Body ChargeRequest chargeRequest);

    @GET
    Observable<UserResponse> me(@Url String apiKey);

    @GET
    Observable<SodResponse<Settings>> configSettings(@Url String url);

    /**
     * GET whose response is kept as an untyped Gson JsonArray, leaving field parsing to the
     * caller.
     */
    @GET
    Observable<JsonArray> doPrint(@Url String url);

    /**
     * Posts the same Settings type that configSettings reads; both replies are wrapped in
     * SodResponse.
     */
    @POST
    Observable<SodResponse<Settings>> sendSettings(@Url String url, @retrofit2.http.Body Settings settings);

    @POST
    Observable<SodResponse<TransactionResult>> doTransaction(@Url String url, @retrofit2.http.Body TransactionRequest transactionRequest);

    /**
     * Like doPrint, the reply stays a raw JsonArray, but this call sends a ListRequest body.
     */
    @POST
    Observable<JsonArray> getTrades(@Url String url, @retrofit2.http.Body ListRequest listRequest);

    @POST
    Observable<Messages> doJoin(@Url String url, @retrofit2.http.Body CardJoin cardJoin);
}
