/*
 * Exposes user account operations (registration, user lookups, device lists, password and
 * activation key handling, Google sign-in and account removal) as SOAP calls whose outcome is
 * observed through LiveData. Each method creates a MutableLiveData and posts
 * Resource.loading(null). It hands a request and a callback typed to the expected response to
 * performAuthRequestAsync from RetrofitBaseSoapApi, then returns the LiveData before the call
 * completes. The callback posts success with the response's result wrapped in a status object, or
 * error with a message and Integer.MAX_VALUE as the status. Each callback writes only to the
 * LiveData its own call created.
 */
package com.welderia.drivegreen.data.net.api.user;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.RetrofitBaseSoapApi;
import com.welderia.drivegreen.data.net.model.request.user.ChangePasswordRequest;
import com.welderia.drivegreen.data.net.model.request.user.CheckActivationKeyRequest;
import com.welderia.drivegreen.data.net.model.request.user.CheckUserInfoRequest;
import com.welderia.drivegreen.data.net.model.request.user.CreateNewActivationKeyRequest;
import com.welderia.drivegreen.data.net.model.request.user.CreateNewPasswordRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetCustomerDevicesRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetUserInfoRequest;
import com.welderia.drivegreen.data.net.model.request.user.LoginWithGoogleRequest;
import com.welderia.drivegreen.data.net.model.request.user.RegisterNewUserRequest;
import com.welderia.drivegreen.data.net.model.request.user.RemoveUserRequest;
import com.welderia.drivegreen.data.net.model.response.user.ChangePasswordResponse;
import com.welderia.drivegreen.data.net.model.response.user.CheckActivationKeyResponse;
import com.welderia.drivegreen.data.net.model.response.user.CheckUserInfoResponse;
import com.welderia.drivegreen.data.net.model.response.user.CreateNewActivationKeyResponse;
import com.welderia.drivegreen.data.net.model.response.user.CreateNewPasswordResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetCustomerDevicesJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetUserInfoResponse;
import com.welderia.drivegreen.data.net.model.response.user.LoginWithGoogleResponse;
import com.welderia.drivegreen.data.net.model.response.user.RegisterNewUserResponse;
import com.welderia.drivegreen.data.net.model.response.user.RemoveUserResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.ChangePasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetCustomerDevicesJsonStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.LoginWithGoogleStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RegisterNewUserStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RemoveUserStatus;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton

public class RetrofitSoapUserApi extends RetrofitBaseSoapApi implements UserNetApi {

    private String mToken = "";

    @Inject
    RetrofitSoapUserApi(@Named("FactoryXML") Retrofit retrofit) {
        super(retrofit);
    }


    /**
     * The caller builds the whole request here, so which registration fields reach the server,
     * country included, is settled before this method runs.
     */
    @Override
    public LiveData<Resource<RegisterNewUserStatus>> registerNewUserWithCountry(RegisterNewUserRequest request) {
        MutableLiveData<Resource<RegisterNewUserStatus>> mutableLiveData =
                new MutableLiveData<>();

        // Posted before the request starts so an early observer sees loading first. postValue
        // delivers on the main thread later, and if the result is posted before that delivery,
        // only the newer value is dispatched.
        mutableLiveData.postValue(Resource.loading(null));

        // The callback's type parameter fixes RegisterNewUserResponse as the class whose
        // getResult() is read below.
        performAuthRequestAsync(request,
                new ResponseCallback<Resource<RegisterNewUserResponse>>() {
                    @Override
                    public void onResponse(Resource<RegisterNewUserResponse> registerNewUserResponseResource) {
                        // A Resource can reach onResponse without data. That case is treated as an
                        // error that forwards the Resource's own message.
                        RegisterNewUserResponse response = registerNewUserResponseResource.getData();
                        if (response != null) {
                            // getResult() is narrowed with intValue() before building the status,
                            // e.g. a result of 1 becomes RegisterNewUserStatus(1).
                            mutableLiveData.postValue(
                                    Resource.success(
                                            new RegisterNewUserStatus(response.getResult().intValue())
                                    )
                            );
                        } else {
                            // Integer.MAX_VALUE is the status every error path in this class uses
                            // when no server result exists. Observers comparing codes should check
                            // for it apart from real server results.
                            mutableLiveData.postValue(
                                    Resource.error(
                                            registerNewUserResponseResource.getMessage(),
                                            new RegisterNewUserStatus(Integer.MAX_VALUE))
                            );
                        }
                    }

                    @Override
                    public void onError(Resource<RegisterNewUserResponse> registerNewUserResponseResource, @Nullable Throwable throwable) {
                        // A throwable takes precedence for the message, and the failed Resource's
                        // message is used only without one. The status is Integer.MAX_VALUE either
                        // way, so the two branches differ only in text.
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new RegisterNewUserStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(registerNewUserResponseResource.getMessage(),
                                            new RegisterNewUserStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });

        // Returned immediately, and the same object later receives the final Resource. Callers
        // must observe it rather than read its value right away, which would give loading or
        // nothing.
        return mutableLiveData;
    }

    /**
     * Username and email are sent together in one request, and the answer is a single result code
     * for that pair.
     */
    @Override
    public LiveData<Resource<CheckUserInfoStatus>> checkUserInfo(String username, String email) {
        MutableLiveData<Resource<CheckUserInfoStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(new CheckUserInfoRequest(username, email),
                new ResponseCallback<Resource<CheckUserInfoResponse>>() {
                    @Override
                    public void onResponse(Resource<CheckUserInfoResponse> checkUserInfoResourceResource) {

                        // The response class comes from the callback's type, so getData() needs no
                        // cast here.
                        CheckUserInfoResponse response = checkUserInfoResourceResource.getData();
                        if (response != null) {
                            // getResult() goes to CheckUserInfoStatus without the intValue()
                            // narrowing used for registration.
                            mutableLiveData.postValue(
                                    Resource.success
                                            (
                                                    new CheckUserInfoStatus(response.getResult())
                                            )
                            );
                        } else {
                            // No data gives an error carrying the Resource's message, as in
                            // registerNewUserWithCountry.
                            mutableLiveData.postValue(
                                    Resource.error(
                                            checkUserInfoResourceResource.getMessage(),
                                            new CheckUserInfoStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }

                    @Override
                    public void onError(Resource<CheckUserInfoResponse> checkUserInfoResourceResource, @Nullable Throwable throwable) {
                        // onError follows the same rule throughout this class: the throwable's
                        // message first, else the Resource's message, always with
                        // Integer.MAX_VALUE.
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new CheckUserInfoStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(checkUserInfoResourceResource.getMessage(),
                                            new CheckUserInfoStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });

        // Observers get loading, then one of the three outcomes above.
        return mutableLiveData;
    }

    /**
     * Sends the user id with a type string. The result is handed to GetCustomerDevicesJsonStatus
     * as returned, and nothing is parsed here.
     */
    @Override
    public LiveData<Resource<GetCustomerDevicesJsonStatus>> getCustomerDevicesJson(String userId, String type) {
        MutableLiveData<Resource<GetCustomerDevicesJsonStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(new GetCustomerDevicesRequest(userId, type),
                new ResponseCallback<Resource<GetCustomerDevicesJsonResponse>>() {
                    @Override
                    public void onResponse(Resource<GetCustomerDevicesJsonResponse> getCustomerDevicesJsonResponseResource) {

                        GetCustomerDevicesJsonResponse response = getCustomerDevicesJsonResponseResource.getData();
                        // The ternary picks success or error inside a single postValue and behaves
                        // like the if/else blocks above.
                        mutableLiveData.postValue(
                                (response != null) ?
                                        Resource.success(new GetCustomerDevicesJsonStatus(response.getResult())) :
                                        Resource.error(getCustomerDevicesJsonResponseResource.getMessage(), new GetCustomerDevicesJsonStatus(Integer.MAX_VALUE))
                        );
                    }

                    @Override
                    public void onError(Resource<GetCustomerDevicesJsonResponse> getCustomerDevicesJsonResponseResource, @Nullable Throwable throwable) {
                        // A throwable here reports the failure's own message rather than the
                        // server's.
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new GetCustomerDevicesJsonStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(getCustomerDevicesJsonResponseResource.getMessage(),
                                            new GetCustomerDevicesJsonStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });

        // Returned before the request completes, like every method in this class.
        return mutableLiveData;
    }

    /**
     * The token is the only input and travels inside GetUserInfoRequest.
     */
    @Override
    public LiveData<Resource<GetUserInfoStatus>> getUserInfo(String token) {
        MutableLiveData<Resource<GetUserInfoStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(new GetUserInfoRequest(token),
                new ResponseCallback<Resource<GetUserInfoResponse>>() {
                    @Override
                    public void onResponse(Resource<GetUserInfoResponse> getUserInfoResponseResource) {

                        GetUserInfoResponse response = getUserInfoResponseResource.getData();
                        // Both parse outcomes below are posted as success, so only a response
                        // without data counts as an error for this call.
                        if (response != null) {
                            // The result string may be either a serialized User or a plain
                            // integer, and Gson is tried first. For example a result of "3" cannot
                            // map to a User, so the catch posts GetUserInfoStatus(3).
                            try {
                                // A new Gson is built for each response. If getResult() is null,
                                // fromJson returns null and success is posted with a null User.
                                User user = new Gson().fromJson(response.getResult(), User.class);
                                mutableLiveData.postValue(
                                        Resource.success(new GetUserInfoStatus(user))
                                );
                            } catch (JsonSyntaxException e) {
                                // result is not a user object, so it carries a numeric status code
                                mutableLiveData.postValue(
                                        Resource.success(new GetUserInfoStatus(Integer.valueOf(response.getResult())))
                                );
                            }
                        } else {
                            // Without data, the Resource's message becomes the error text with
                            // Integer.MAX_VALUE.
                            mutableLiveData.postValue(
                                    Resource.error(getUserInfoResponseResource.getMessage(),
                                            new GetUserInfoStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }

                    @Override
                    public void onError(Resource<GetUserInfoResponse> getUserInfoResponseResource, @Nullable Throwable throwable) {
                        // The throwable branch also covers failures before any response data
                        // exists, since it never reads the Resource.
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new GetUserInfoStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(getUserInfoResponseResource.getMessage(),
                                            new GetUserInfoStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });

        return mutableLiveData;
    }

    /**
     * Like registration, the request arrives prebuilt from the caller, so this method only adapts
     * the reply.
     */
    @Override
    public LiveData<Resource<RemoveUserStatus>> removeUser(RemoveUserRequest removeUserRequest) {
        MutableLiveData<Resource<RemoveUserStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(removeUserRequest,
                new ResponseCallback<Resource<RemoveUserResponse>>() {
                    @Override
                    public void onResponse(Resource<RemoveUserResponse> removeUserResponseResource) {

                        // The result is read only after the null check, because a Resource can
                        // arrive here without data.
                        RemoveUserResponse response = removeUserResponseResource.getData();
                        if (response != null) {
                            // The result goes into RemoveUserStatus as returned. Observers must
                            // read that code to tell whether removal took effect, because success
                            // here only means a reply arrived.
                            mutableLiveData.postValue(
                                    Resource.success
                                            (
                                                    new RemoveUserStatus(response.getResult())
                                            )
                            );
                        } else {
                            // A missing response gives an error with the Resource's message and
                            // Integer.MAX_VALUE.
                            mutableLiveData.postValue(
                                    Resource.error(removeUserResponseResource.getMessage(), new RemoveUserStatus(Integer.MAX_VALUE))
                            );
                        }

                    }

                    @Override
                    public void onError(Resource<RemoveUserResponse> removeUserResponseResource, @Nullable Throwable throwable) {
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new RemoveUserStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(removeUserResponseResource.getMessage(),
                                            new RemoveUserStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });

        // The caller observes this object for the removal outcome.
        return mutableLiveData;
    }

    /**
     * Only the new password is sent. No old password is included, unlike changePassword.
     */
    @Override
    public LiveData<Resource<CreateNewPasswordStatus>> createNewPassword(String password) {
        MutableLiveData<Resource<CreateNewPasswordStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(new CreateNewPasswordRequest(password),
                new ResponseCallback<Resource<CreateNewPasswordResponse>>() {
                    @Override
                    public void onResponse(Resource<CreateNewPasswordResponse> createNewPasswordResponseResource) {

                        CreateNewPasswordResponse response = createNewPasswordResponseResource.getData();
                        // Success wraps the server result, and a reply without data becomes an
                        // error, again in one postValue.
                        mutableLiveData.postValue(
                                (response != null) ?
                                        Resource.success(new CreateNewPasswordStatus(response.getResult())) :
                                        Resource.error(createNewPasswordResponseResource.getMessage(), new CreateNewPasswordStatus(Integer.MAX_VALUE))
                        );
                    }

                    @Override
                    public void onError(Resource<CreateNewPasswordResponse> createNewPasswordResponseResource, @Nullable Throwable throwable) {
                        // A throwable means the failure's message is shown instead of any server
                        // text.
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new CreateNewPasswordStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(createNewPasswordResponseResource.getMessage(),
                                            new CreateNewPasswordStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });
        return mutableLiveData;
    }

    /**
     * The three strings are forwarded as given. This method does not compare newPass with
     * confirmNewPass.
     */
    @Override
    public LiveData<Resource<ChangePasswordStatus>> changePassword(String oldPass, String newPass, String confirmNewPass) {
        MutableLiveData<Resource<ChangePasswordStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(new ChangePasswordRequest(oldPass, newPass, confirmNewPass),
                new ResponseCallback<Resource<ChangePasswordResponse>>() {
                    @Override
                    public void onResponse(Resource<ChangePasswordResponse> changePasswordResponseResource) {

                        ChangePasswordResponse response = changePasswordResponseResource.getData();
                        // The result code is the only success payload, so observers tell an
                        // accepted change from a rejected one by that code.
                        mutableLiveData.postValue(
                                (response != null) ?
                                        Resource.success(new ChangePasswordStatus(response.getResult())) :
                                        Resource.error(changePasswordResponseResource.getMessage(), new ChangePasswordStatus(Integer.MAX_VALUE))
                        );

                    }

                    @Override
                    public void onError(Resource<ChangePasswordResponse> changePasswordResponseResource, @Nullable Throwable throwable) {
                        // Same error rule as the other methods: throwable message first, else the
                        // Resource's message, status Integer.MAX_VALUE.
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new ChangePasswordStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(changePasswordResponseResource.getMessage(),
                                            new ChangePasswordStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });

        return mutableLiveData;
    }

    /**
     * Asks for a new activation key for the given email, and the response result goes into the
     * status unchanged.
     */
    @Override
    public LiveData<Resource<CreateNewActivationKeyStatus>> createNewActivationKey(String email) {
        MutableLiveData<Resource<CreateNewActivationKeyStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(new CreateNewActivationKeyRequest(email),
                new ResponseCallback<Resource<CreateNewActivationKeyResponse>>() {
                    @Override
                    public void onResponse(Resource<CreateNewActivationKeyResponse> createNewActivationKeyResponseResource) {

                        CreateNewActivationKeyResponse response = createNewActivationKeyResponseResource.getData();
                        // A reply with data is success whatever its result value; interpreting
                        // that value is left to the status and its observers.
                        mutableLiveData.postValue(
                                (response != null) ?
                                        Resource.success(new CreateNewActivationKeyStatus(response.getResult())) :
                                        Resource.error(createNewActivationKeyResponseResource.getMessage(), new CreateNewActivationKeyStatus(Integer.MAX_VALUE))
                        );
                    }

                    @Override
                    public void onError(Resource<CreateNewActivationKeyResponse> createNewActivationKeyResponseResource, @Nullable Throwable throwable) {
                        // Without a throwable, the Resource's own message explains the failure.
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new CreateNewActivationKeyStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(createNewActivationKeyResponseResource.getMessage(),
                                            new CreateNewActivationKeyStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });

        return mutableLiveData;
    }

    /**
     * Sends the email together with the key so both reach the server in one request, and the
     * result passes through as the status.
     */
    @Override
    public LiveData<Resource<CheckActivationKeyStatus>> checkActivationKey(String email, String activationKey) {
        MutableLiveData<Resource<CheckActivationKeyStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(new CheckActivationKeyRequest(email, activationKey),
                new ResponseCallback<Resource<CheckActivationKeyResponse>>() {
                    @Override
                    public void onResponse(Resource<CheckActivationKeyResponse> checkActivationKeyResponseResource) {

                        CheckActivationKeyResponse response = checkActivationKeyResponseResource.getData();
                        // As in createNewActivationKey, a null payload is the only case that turns
                        // a reply into an error.
                        mutableLiveData.postValue(
                                (response != null) ?
                                        Resource.success(new CheckActivationKeyStatus(response.getResult())) :
                                        Resource.error(checkActivationKeyResponseResource.getMessage(), new CheckActivationKeyStatus(Integer.MAX_VALUE))
                        );
                    }

                    @Override
                    public void onError(Resource<CheckActivationKeyResponse> checkActivationKeyResponseResource, @Nullable Throwable throwable) {
                        // Integer.MAX_VALUE marks both error branches here, as in every method
                        // above.
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new CheckActivationKeyStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(checkActivationKeyResponseResource.getMessage(),
                                            new CheckActivationKeyStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });

        return mutableLiveData;
    }

    /**
     * The Google ID token and the first and last names go into one request together.
     */
    @Override
    public LiveData<Resource<LoginWithGoogleStatus>> loginWithGoogle(String idToken, String fName, String lName) {
        MutableLiveData<Resource<LoginWithGoogleStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(new LoginWithGoogleRequest(idToken, fName, lName),
                new ResponseCallback<Resource<LoginWithGoogleResponse>>() {
                    @Override
                    public void onResponse(Resource<LoginWithGoogleResponse> loginWithGoogleResponseResource) {
                        LoginWithGoogleResponse response = loginWithGoogleResponseResource.getData();
                        // The server result goes into LoginWithGoogleStatus unchanged. A reply
                        // without data becomes an error with Integer.MAX_VALUE.
                        mutableLiveData.postValue(
                                (response != null) ?
                                        Resource.success(new LoginWithGoogleStatus(response.getResult())) :
                                        Resource.error(loginWithGoogleResponseResource.getMessage(), new LoginWithGoogleStatus(Integer.MAX_VALUE))
                        );
                    }

                    @Override
                    public void onError(Resource<LoginWithGoogleResponse> loginWithGoogleResponseResource, @Nullable Throwable throwable) {
                        // The throwable's message takes precedence over the Resource's, as in
                        // every onError in this class.
                        if (throwable != null) {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new LoginWithGoogleStatus(Integer.MAX_VALUE)
                                    )
                            );
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error(loginWithGoogleResponseResource.getMessage(),
                                            new LoginWithGoogleStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }
                });
        // Returned before sign-in completes, and the final Resource is posted to this same object.
        return mutableLiveData;
    }
}
