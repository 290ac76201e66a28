/*
 * Wraps each server endpoint of NetworkService in an RxJava 1 chain that runs the request on
 * Schedulers.io() and delivers the outcome on the Android main thread to a callback interface
 * declared at the bottom of the class. Each public method calls one NetworkService method,
 * subscribes at once and returns the Subscription, so the caller can unsubscribe. In onNext, each
 * reply is sorted by a success or status field into onSuccess or a reply-error callback. Request
 * failures go to onError or onCatch. The career PDF download adds a step that writes the response
 * body to a file before reporting the file name. The only shared state any method reads is the
 * NetworkService given to the constructor.
 */
package com.talvetro.nsmiles.network;

import android.util.Log;

import com.talvetro.nsmiles.ServerAPIConnectors.MyJsonObject;
import com.talvetro.nsmiles.fragments.diaryfragment.model.JournalCategorySuccess;
import com.talvetro.nsmiles.model.AlertNotification;
import com.talvetro.nsmiles.model.AlertNotificationSuccess;
import com.talvetro.nsmiles.model.FeedbackModel;
import com.talvetro.nsmiles.model.SendEmailModel;
import com.talvetro.nsmiles.model.SendGratitudeModel;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.CorporateWellbeingReportModel;
import com.talvetro.nsmiles.mvp.assessmentreport.job.JobSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel.CareerSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model.LifeReadyCareerInterestModel;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model.EmployabilityReportModel;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model.MultipleIntelligencesSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingcategorymodel.GeneralWellBeingCategoryModel;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingmodel.GeneralWellBeingModel;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.model.ExamPressureSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model.MultipleReportSuccessModel;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model.StudyPlannerReportSuccess;
import com.talvetro.nsmiles.mvp.assessments.student.model.ConcentrationModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.ExamPressureModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.MultipleIntelligenceModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.StudyPlannerModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.WillPowerModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateSuccess;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.AssessmentJsonModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.assessmentcompleted.AssessmentCompletedStatus;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryStatusModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.CorporateAssessModel;
import com.talvetro.nsmiles.mvp.dailypractice.model.CoachPracticeMainModel;
import com.talvetro.nsmiles.mvp.gardenhome.model.PaidStatus;
import com.talvetro.nsmiles.mvp.registergarden.HBUser;
import com.talvetro.nsmiles.mvp.registergarden.model.RegisterSuccess;
import com.talvetro.nsmiles.mvp.signingarden.model.LoginSuccess;
import com.talvetro.nsmiles.mvp.userauthendication.ForgotPasswordModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each call builds its own Observable chain and anonymous Subscriber. Several requests from one
 * instance can therefore be in flight at once, and each one is cancelled on its own through the
 * Subscription its method returns.
 */
public class Service {
    /**
     * Supplies the Observables that every public method subscribes to. It is final and set once in
     * the constructor. If null is passed, nothing fails until a public method dereferences it,
     * which throws a NullPointerException on the caller's thread.
     */
    private final NetworkService networkService;
    long daysLeftlong;
    int dayLeft = -1;
    MyJsonObject jsonObject;
     MyJsonObject successJsonObject;


     String success;

    /**
     * Only stores the dependency. No request is made and nothing is subscribed until one of the
     * public methods runs.
     */
    public Service(NetworkService networkService) {
        this.networkService = networkService;
    }

    /**
     * Fetches the questionnaire. Most methods below share this result handling. A reply with a
     * non-null success value goes to onSuccess; otherwise its errors go to onSuccessError. An
     * HttpException with an error body goes to onError as a NetworkError. Any other failure is
     * printed and goes to onError as a NetworkError too.
     */
    public Subscription getNSmilesAssessmentQuestion(String token, final GetNSmilesAssessmentQuestionCallBack callBack) {

        // subscribeOn moves the request onto the IO scheduler. observeOn makes every Subscriber
        // method below run on the main thread, so the callback may touch views directly. The
        // Subscription returned here is live at once, and unsubscribing it stops any later
        // delivery to the callback.
        return networkService.getQuestionnaires(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CorporateAssessModel>>() {
                    // Returns Observable.error with the same throwable it received, so the error
                    // reaches the Subscriber's onError unchanged. Each method below repeats this
                    // step with the same effect.
                    @Override
                    public Observable<? extends CorporateAssessModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<CorporateAssessModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Connection, timeout and conversion failures are not HttpException; they
                        // are printed below and forwarded as well.
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                // The try catches only an IllegalStateException thrown while
                                // building the NetworkError or inside the caller's onError. That
                                // exception is printed instead of leaving the Subscriber. Other
                                // runtime exceptions from the callback are not caught here.
                                try {
                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(CorporateAssessModel response) {
                        // Only nullness of the success value is tested, not what it holds. When it
                        // is null, getErrors() is passed to onSuccessError exactly as returned,
                        // including a null.
                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });

    }

    /**
     * Posts the collected answers in assessmentJsonModel with the token to the corporate
     * well-being report endpoint. The CorporateSuccess reply is then routed with the shared
     * success-or-errors rule described on getNSmilesAssessmentQuestion.
     */
    public Subscription generateAssessmentReportApi(String token, AssessmentJsonModel assessmentJsonModel, final GenerateReportCallBack callBack) {

        return networkService.generateCorporateWellBeingAssessmentReport(token, assessmentJsonModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CorporateSuccess>>() {
                    @Override
                    public Observable<? extends CorporateSuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<CorporateSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The HttpException branch only checks that an error body exists. The
                        // NetworkError wraps the throwable itself, and the body is never read in
                        // this method.
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {
                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(CorporateSuccess response) {
                        // Any reply with a non-null success value counts as generated. The
                        // server's errors text is forwarded untouched otherwise.
                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });

    }


    /**
     * Requests the general well-being report for one id. The token and id go to NetworkService as
     * given; this method checks neither for null or emptiness.
     */
    public Subscription getGeneralWellBeingReport(String token, String id, final GeneralWellBeingReportCallBack callBack) {

        return networkService.getGeneralWellBeingReport(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GeneralWellBeingModel>>() {
                    @Override
                    public Observable<? extends GeneralWellBeingModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<GeneralWellBeingModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {
                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(GeneralWellBeingModel response) {
                        // The same rule applies as for the questionnaire: a non-null success value
                        // means onSuccess, otherwise the reply's errors go to onSuccessError.
                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });

    }

    /**
     * Fetches the general well-being category breakdown for id with the token. Only those two
     * arguments are passed to the request, and the reply is routed like the other report calls.
     */
    public Subscription getGeneralWellBeingCategoryReport(String token, String id, String uuid, List<String> result, final GeneralWellBeingCategoryReportCallBack callBack) {

        return networkService.getGeneralWellBeingCategoryReport(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GeneralWellBeingCategoryModel>>() {
                    @Override
                    public Observable<? extends GeneralWellBeingCategoryModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<GeneralWellBeingCategoryModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(GeneralWellBeingCategoryModel response) {
                        // onSuccessError gets getErrors() from the category model. It may be null
                        // when the server sends neither field.
                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });

    }

    /**
     * Fetches the corporate well-being category report for id. The reply-error path here differs
     * from the general category report: see the onNext below.
     */
    public Subscription getCorporateWellBeingCategoryReport(String token, String id, String uuid, List<String> result, final CorporateWellbeingReportCallBack callBack) {

        return networkService.getCorporateWellBeingCategoryReport(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CorporateWellbeingReportModel>>() {
                    @Override
                    public Observable<? extends CorporateWellbeingReportModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<CorporateWellbeingReportModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(CorporateWellbeingReportModel response) {
                        // A reply without success does not forward any server text. onSuccessError
                        // always receives the fixed marker string in this branch, so the caller
                        // can tell this case apart only by that literal.
                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError("###Error###");

                    }
                });

    }

    /**
     * Sends hbUser with the token to the registration endpoint and delivers a RegisterSuccess.
     * This is the only method here whose reply-error path is guarded by a second null check.
     */
    public Subscription UserRegistration(String token, HBUser hbUser, final RegistrationCallBack registrationCallBack) {

        return networkService.registrationApiCall(token, hbUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends RegisterSuccess>>() {
                    @Override
                    public Observable<? extends RegisterSuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<RegisterSuccess>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            // When an error body exists, the NetworkError is built from the
                            // throwable, as in the report calls. Registration failures from the
                            // server therefore surface as onError and not as onSuccessError.
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    registrationCallBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            registrationCallBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(RegisterSuccess response) {

                        // There are three outcomes. A success value present goes to onSuccess. No
                        // success value but errors present goes to onSuccessError with those
                        // errors. When both are null, no callback runs at all.
                        if (response.getSuccess() != null)
                            registrationCallBack.onSuccess(response);
                        else
                        if (response.getErrors() != null)
                            registrationCallBack.onSuccessError(response.getErrors());
                    }
                });

    }


    /**
     * Sends hbUser with the token to the login endpoint. The LoginSuccess reply follows the same
     * success-or-errors rule as the questionnaire call.
     */
    public Subscription userLoginApi(String token, HBUser hbUser, final LoginCallBack loginCallBack) {

        return networkService.loginApiCall(token, hbUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends LoginSuccess>>() {
                    @Override
                    public Observable<? extends LoginSuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<LoginSuccess>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    loginCallBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            loginCallBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(LoginSuccess response) {

                        // getErrors() is forwarded even when it is null, unlike registration,
                        // which checks it first.
                        if (response.getSuccess() != null)
                            loginCallBack.onSuccess(response);
                        else
                            loginCallBack.onSuccessError(response.getErrors());
                    }
                });

    }


    /**
     * Sends hbUser with the token to ask the server for the user's paid status. It delivers a
     * PaidStatus through PaidStatusCallBack.
     */
    public Subscription paidStatusCheck(String token, HBUser hbUser, final PaidStatusCallBack paidStatusCallBack) {

        return networkService.paidStatusApi(token , hbUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PaidStatus>>() {
                    @Override
                    public Observable<? extends PaidStatus> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<PaidStatus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    paidStatusCallBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            paidStatusCallBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(PaidStatus response) {

                        // The error text comes from getError(), singular, on PaidStatus, not from
                        // getErrors() as in the report models.
                        if (response.getSuccess() != null)
                            paidStatusCallBack.onSuccess(response);
                        else
                            paidStatusCallBack.onSuccessError(response.getError());
                    }
                });

    }


    /**
     * Pushes the AlertNotification with the token. The parameter named response is the outgoing
     * request body, not a server reply.
     */
    public Subscription updateNotificationGender(String token, AlertNotification response, final NotificationGenderCallBack callBack) {

        return networkService.pushAlertNotificationGenderData(token, response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AlertNotificationSuccess>>() {
                    @Override
                    public Observable<? extends AlertNotificationSuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<AlertNotificationSuccess>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(AlertNotificationSuccess response) {

                        // Success is judged by the returned id, not by a success field. A null
                        // reply or a null id runs no callback, because NotificationGenderCallBack
                        // offers only onSuccess and onError.
                        if (response != null && response.getId() != null)
                            callBack.onSuccess(response);

                    }
                });

    }


    public Subscription getEmployabilityReport(String token, String id, final EmployabilityReportCallBack callBack) {

        // Logged at info level while the chain is being built, before the request is subscribed.
        // It marks that the call was made, not its result.
        Log.i("Employability" , " Calling api IN on get employability report ");
        return networkService.getEmployabilityReportData(token , id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends EmployabilityReportModel>>() {
                    @Override
                    public Observable<? extends EmployabilityReportModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<EmployabilityReportModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(EmployabilityReportModel response) {
                        // Any non-null success value goes to onSuccess. Otherwise the
                        // employability model's errors are passed to onSuccessError.
                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });
    }


    /**
     * Fetches either the life-readiness or the personal-ability report for id; the endpoint
     * decides which. Both arrive as a LifeReadyCareerInterestModel through one callback type.
     */
    public Subscription getLifeReadinessOrPersonalAbilityReport(String token, String id, final LifeReadynessOrPersonalAbilityCallBack callBack) {

        return networkService.getLifeReadyOrPersonalAbilityReport(token , id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends LifeReadyCareerInterestModel>>() {
                    @Override
                    public Observable<? extends LifeReadyCareerInterestModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<LifeReadyCareerInterestModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(LifeReadyCareerInterestModel response) {
                        // The reply is split on success like the other report calls. A null
                        // success value hands getErrors() to onSuccessError.
                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });
    }

    /**
     * Posts job-assessment answers in assessmentJsonModel with the token and delivers a
     * JobSuccess. It shares the answer model with generateAssessmentReportApi but hits a different
     * endpoint.
     */
    public Subscription generateJobAssessmentReportApi(String token, AssessmentJsonModel assessmentJsonModel, final GenerateJobReportCallBack callBack) {

        return networkService.generateJobAssessmentReport(token, assessmentJsonModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends JobSuccess>>() {
                    @Override
                    public Observable<? extends JobSuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<JobSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {
                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(JobSuccess response) {
                        // Here the success flag must be both non-null and true. For example,
                        // success=false with errors "x" gives onSuccessError("x"), the same path
                        // as a missing flag.
                        if (response.getSuccess() != null && response.getSuccess())
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });

    }


    /**
     * The parameter order is (id, token), and they are passed to getCareerReport in that same
     * order. The report methods above take the token first.
     */
    public Subscription careerReport(String id, String token, final CareerReportCallBack callBack) {

        return networkService.getCareerReport(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CareerSuccess>>() {
                    @Override
                    public Observable<? extends CareerSuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<CareerSuccess>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(CareerSuccess response) {

                        // A non-null success value delivers the CareerSuccess; otherwise its
                        // errors go to onSuccessError.
                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });

    }


    /**
     * This is another id-first method. id and token are forwarded in the order received, and the
     * reply is routed by its success value.
     */
    public Subscription getMultipleIntelligencesReport(String id, String token, final MultipleIntelligencesCallBack callBack) {

        return networkService.getMultipleIntelligencesReport(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MultipleIntelligencesSuccess>>() {
                    @Override
                    public Observable<? extends MultipleIntelligencesSuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<MultipleIntelligencesSuccess>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(MultipleIntelligencesSuccess response) {

                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });

    }


    /**
     * Asks the server to start password recovery for id with the token. Both outcomes are reported
     * to ForgotCallBack as either the reply or a plain message string.
     */
    public Subscription forgotPassword(String token, String id, final ForgotCallBack forgotCallBack) {

        return networkService.forgotPassword(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ForgotPasswordModel>>() {
                    @Override
                    public Observable<? extends ForgotPasswordModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<ForgotPasswordModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is reported with the same fixed text, with no NetworkError
                        // and no HttpException check. That includes a timeout, a lost connection
                        // or an HTTP error.
                        forgotCallBack.onError("User not found");
                    }

                    @Override
                    public void onNext(ForgotPasswordModel response) {

                        // getSuccess() is unboxed as a boolean here, so a non-null reply must
                        // carry a non-null success. A false value gives the same message as a
                        // failed request. This method never calls ForgotCallBack.onSuccessError.
                        if (response != null && response.getSuccess())
                            forgotCallBack.onSuccess(response);
                        else
                            forgotCallBack.onError("User not found");

                    }
                });

    }

    /**
     * Checks, for id with the token, the student exam-pressure assessment status. The reply is
     * routed on its success value like the report calls.
     */
    public Subscription getExamPressureStatus(String id, String token, final ExamPressureStatusCallBack callBack) {

        return networkService.checkExamPressureStatus(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ExamPressureModel>>() {
                    @Override
                    public Observable<? extends ExamPressureModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<ExamPressureModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(ExamPressureModel response) {
                        // A null success value forwards the model's errors to onSuccessError; any
                        // non-null value goes to onSuccess.
                        if(response.getSuccess()!=null)
                        callBack.onSuccess(response);
                        else
                            callBack.onSuccessError(response.getErrors());

                    }
                });
    }

    /**
     * Fetches the exam-pressure report for id. It is the one report call here that null-checks the
     * reply itself before reading it.
     */
    public Subscription getExamPressureReport(String id, String token, final ExamPressureReportCallBack callBack) {

        return networkService.getExamPressureReport(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ExamPressureSuccess>>() {
                    @Override
                    public Observable<? extends ExamPressureSuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<ExamPressureSuccess>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(ExamPressureSuccess response) {

                        // A null reply runs no callback. A non-null reply without success forwards
                        // getErrors(), and one with success goes to onSuccess.
                        if (response != null && response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else if (response != null)
                            callBack.onSuccessError(response.getErrors());


                    }
                });
    }


    /**
     * Checks the multiple-intelligence assessment status for id with the token. The callback has
     * only onSuccess and onError.
     */
    public Subscription getMultipleIntelligenceStatus(String id, String token, final MultipleIntelligenceStatusCallBack callBack) {

        return networkService.getMultipleIntelligenceStatus(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MultipleIntelligenceModel>>() {
                    @Override
                    public Observable<? extends MultipleIntelligenceModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<MultipleIntelligenceModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(MultipleIntelligenceModel response) {
                        // Status calls like this one accept any non-null reply as success without
                        // reading a success field, and leave reading the model to the caller. A
                        // null reply runs no callback.
                        if (response != null) {
                            callBack.onSuccess(response);
                        }

                    }
                });
    }


    /**
     * Checks the study-planner status for id with the token. It uses the same any-non-null-reply
     * rule as the multiple-intelligence status.
     */
    public Subscription getStudyPlannerStatus(String id, String token, final StudyPlannerStatusCallBack callBack) {

        return networkService.getStudyPlannerStatus(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends StudyPlannerModel>>() {
                    @Override
                    public Observable<? extends StudyPlannerModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<StudyPlannerModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(StudyPlannerModel response) {
                        if (response != null) {
                            callBack.onSuccess(response);
                        }

                    }
                });
    }


    /**
     * Checks the concentration status for id with the token. Any non-null ConcentrationModel goes
     * to onSuccess, and request failures go to onError.
     */
    public Subscription getConcentrationStatus(String id, String token, final ConcentrationStatusCallBack callBack) {

        return networkService.getConcentrationStatus(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ConcentrationModel>>() {
                    @Override
                    public Observable<? extends ConcentrationModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<ConcentrationModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(ConcentrationModel response) {
                        if (response != null) {
                            callBack.onSuccess(response);
                        }

                    }
                });
    }


    /**
     * Checks the will-power status for id with the token. The returned WillPowerModel is handed
     * over without inspecting its fields.
     */
    public Subscription getWillPowerStatus(String id, String token, final WillPowerStatusCallBack callBack) {

        return networkService.getWillPowerStatus(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends WillPowerModel>>() {
                    @Override
                    public Observable<? extends WillPowerModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<WillPowerModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(WillPowerModel response) {

                        if (response != null) {
                            callBack.onSuccess(response);
                        }

                    }
                });
    }


    /**
     * Takes id, language and key rather than a token. It reuses WillPowerModel and
     * WillPowerStatusCallBack, so a feedback status arrives through the same
     * onSuccess(WillPowerModel) as getWillPowerStatus.
     */
    public Subscription getFeedbackstatus(String id, String language, String key, final WillPowerStatusCallBack callBack) {

        return networkService.getFeedbackstatus(id, language, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends WillPowerModel>>() {
                    @Override
                    public Observable<? extends WillPowerModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<WillPowerModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(WillPowerModel response) {

                        // As in the status calls, any non-null reply counts as success here.
                        if (response != null) {
                            callBack.onSuccess(response);
                        }

                    }
                });
    }


    /**
     * Fetches the student multiple-intelligence report for id. It is routed like the status calls,
     * so no success field is read.
     */
    public Subscription getStudentMultipleIntelleginceReport(String id, String token, final StudentMultipleIntelleginceCallBack callBack) {

        return networkService.getStudentMultipleIntelligenceReport(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MultipleReportSuccessModel>>() {
                    @Override
                    public Observable<? extends MultipleReportSuccessModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<MultipleReportSuccessModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(MultipleReportSuccessModel response) {

                        if (response != null) {
                            callBack.onSuccess(response);
                        }

                    }
                });
    }


    /**
     * Fetches the student study-planner report for id with the token and delivers a
     * StudyPlannerReportSuccess.
     */
    public Subscription getStudentStudyPlannerReport(String id, String token, final StudentStudyPlannerReportCallBack callBack) {

        return networkService.getStudentStudyPlannerReport(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends StudyPlannerReportSuccess>>() {
                    @Override
                    public Observable<? extends StudyPlannerReportSuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<StudyPlannerReportSuccess>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(StudyPlannerReportSuccess response) {

                        // Unlike the other student calls, this one requires a non-null success
                        // field. When that field is null nothing is delivered, because
                        // StudentStudyPlannerReportCallBack has no method for reply errors.
                        if (response.getSuccess() != null) {
                            callBack.onSuccess(response);
                        }

                    }
                });
    }


    /**
     * Checks which well-being categories are done for id. Only a reply carrying a success value
     * reaches the callback.
     */
    public Subscription getWellBeingCategoryStatus(String id, String token, final WellBeingCategoryStatusCheckCallBack callBack) {

        return networkService.getWellBeingCategoryStatus(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends WellBeingCategoryStatusModel>>() {
                    @Override
                    public Observable<? extends WellBeingCategoryStatusModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<WellBeingCategoryStatusModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(WellBeingCategoryStatusModel response) {

                        // Both the reply and its success value must be non-null. Either being null
                        // runs no callback, and the same holds for the journal, daily-practice and
                        // all-completed calls below.
                        if (response != null && response.getSuccess() != null)
                            callBack.onSuccess(response);

                    }
                });
    }


    /**
     * Fetches the journal categories for id with the token and delivers a JournalCategorySuccess.
     */
    public Subscription getJouranlcategory(String id, String token, final JournalCategoryStatusCallback callBack) {

        return networkService.getJournalCategory(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends JournalCategorySuccess>>() {
                    @Override
                    public Observable<? extends JournalCategorySuccess> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<JournalCategorySuccess>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(JournalCategorySuccess response) {

                        if (response != null && response.getSuccess() != null)
                            callBack.onSuccess(response);

                    }
                });
    }


    /**
     * Fetches the daily coach practice for id through getHomePractice and delivers a
     * CoachPracticeMainModel.
     */
    public Subscription getDailyPracticeCoach(String id, String token, final DailyPracticeStatusCallback callBack) {

        return networkService.getHomePractice(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CoachPracticeMainModel>>() {
                    @Override
                    public Observable<? extends CoachPracticeMainModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<CoachPracticeMainModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(CoachPracticeMainModel response) {

                        if (response != null && response.getSuccess() != null)
                            callBack.onSuccess(response);

                    }
                });
    }


    /**
     * Asks whether every well-being assessment is completed for id. The result is an
     * AssessmentCompletedStatus that the caller reads.
     */
    public Subscription getWellBeingAllCompletedStatus(String id, String token, final WellBeingAllCompeltedCallBack callBack) {

        return networkService.getWellBeingAllCompletedStatus(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AssessmentCompletedStatus>>() {
                    @Override
                    public Observable<? extends AssessmentCompletedStatus> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<AssessmentCompletedStatus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {

                                try {

                                    callBack.onError(new NetworkError(e));

                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(AssessmentCompletedStatus response) {

                        if (response != null && response.getSuccess() != null)
                            callBack.onSuccess(response);

                    }
                });
    }



    /**
     * Downloads the career report PDF for the token and saves it as fileName inside dir.
     * onSuccess(fileName) comes after the write completes, and onError() comes when the reply has
     * no body. onCatch() covers request failures and write failures, including an IOException when
     * dir does not exist.
     */
    public Subscription getCareerPDFReport(String token , final File dir, final String fileName ,final CareerDownloadPDFInterface callBack) {
        // The flatMap is placed after observeOn, so processResponse runs on the Android main
        // thread. It moves the disk write in saveToDiskRx to Schedulers.io() and delivers the
        // result back on the main thread.
        return networkService.getCareerReportPDF(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(processResponse(dir, fileName,callBack))
                .subscribe(handleResult(dir, fileName , callBack));
    }

    /**
     * Builds the flatMap function that turns the single HTTP response into an Observable of the
     * saved File.
     */
    private Func1<retrofit2.Response<ResponseBody>, Observable<File>> processResponse(final File dir, final String fileName, final CareerDownloadPDFInterface callBack) {
        return new Func1<retrofit2.Response<ResponseBody>, Observable<File>>() {
            @Override
            public Observable<File> call(retrofit2.Response<ResponseBody> response) {
                // Observable.create is lazy, so building saved before the null check writes
                // nothing yet. The write happens only when flatMap subscribes to the returned
                // Observable.
                Observable<File> saved = saveToDiskRx(response, dir, fileName,callBack);
                // With no response or no body, the inner Observable is returned without
                // schedulers. It then runs on the main thread, calls callBack.onError() and emits
                // nothing, so flatMap never completes and handleResult is not called.
                if (response == null || response.body() == null) {
                    return saved;
                }
                // The blocking write runs on an IO thread, and the emitted File and completion
                // come back on the main thread, where handleResult's callbacks run.
                return saved.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Wraps the blocking write in an Observable that emits the written File at most once. There
     * are three outcomes. If the body is present and the write succeeds, it emits the file and
     * then completes. If the response or body is null, it calls callBack.onError() and emits
     * nothing, so the subscriber is neither completed nor errored. If an IOException occurs, it
     * goes to subscriber.onError, which handleResult passes on to callBack.onCatch().
     */
    private Observable<File> saveToDiskRx(final retrofit2.Response<ResponseBody> response, final File dir, final String fileName , final CareerDownloadPDFInterface callBack ) {
        return Observable.create(new Observable.OnSubscribe<File>() {

            @Override
            public void call(final Subscriber<? super File> subscriber) {
                try {
                    if (response != null && response.body() != null) {
                        // The path is joined with a literal slash. For example, dir /data/files
                        // and fileName report.pdf give /data/files/report.pdf.
                        String strigfile = String.valueOf(dir) + "/" + fileName;
                        File destinationFile = new File(strigfile);
                        // An existing file of that name is removed first so the download replaces
                        // it. The boolean result of delete() is ignored, and opening the sink
                        // truncates the file in any case.
                        if (destinationFile.exists()) {
                            destinationFile.delete();
                        }

                        BufferedSink bufferedSink = Okio.buffer(Okio.sink(destinationFile));
                        // writeAll drains the whole body source into the file. The finally closes
                        // the sink even when the copy throws, and that IOException then reaches
                        // the catch below.
                        try {
                            bufferedSink.writeAll(response.body().source());
                        } finally {
                            bufferedSink.close();
                        }

                        // onNext and onCompleted are reached only after the sink is closed, so the
                        // file on disk is complete when onSuccess is called.
                        subscriber.onNext(destinationFile);
                        subscriber.onCompleted();
                    } else {
                        // onError() is called directly from inside the OnSubscribe, not through
                        // the subscriber, so nothing further flows down the chain.
                        callBack.onError();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The IOException reaches handleResult.onError, which logs it and calls
                    // CareerDownloadPDFInterface.onCatch().
                    subscriber.onError(e);

                }
            }
        });
    }

    /**
     * The terminal Observer of the PDF chain. Success is reported from onCompleted rather than
     * onNext, so it fires only after both the response and the inner write Observable have
     * completed.
     */
    private Observer<File> handleResult(final File dir, final String fileName , final CareerDownloadPDFInterface callback) {
        return new Observer<File>() {
            @Override
            public void onCompleted() {
                Log.d("!!!!Tag", "onCompleted");
                // Passes back fileName only, not the File or its full path in dir.
                callback.onSuccess(fileName);
            }

            @Override
            public void onError(Throwable t) {
                // Download and write errors end here; they are printed, logged and reported
                // through the caller's onCatch.
                t.printStackTrace();
                Log.d("!!!!Tag", "onError");
                callback.onCatch();
            }

            @Override
            public void onNext(File file) {
                // The written File is only logged here; the onCompleted that follows carries the
                // result to the caller.
                Log.d("!!!!Tag", "onNext");
            }
        };
    }


    /**
     * Asks the server to mail the career report. This method takes (id, token) but passes them to
     * sendCareerReportEmail as (token, id). Request failures are reported through onCatch.
     */
    public Subscription sendCareerReportEmail(String id, String token, final ReportMailCallBack callBack) {

        return networkService.sendCareerReportEmail(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SendEmailModel>>() {
                    @Override
                    public Observable<? extends SendEmailModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<SendEmailModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed request, HTTP or otherwise, is reported through onCatch.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onCatch();
                    }

                    @Override
                    public void onNext(SendEmailModel response) {

                        // A null reply gets the same fixed message as a reply whose status is
                        // present but not 1.
                        if (response != null) {
                            if (response.getStatus() != null) {
                                // getStatus() is compared to 1 after unboxing. For example, status
                                // 1 gives onSuccess, status 0 gives the fixed message, and a null
                                // status gives getError(), which may itself be null.
                                if (response.getStatus() == 1)
                                    callBack.onSuccess(response);
                                else
                                    callBack.onError("Something went wrong! Please try again.");
                            } else
                                callBack.onError(response.getError());
                        } else {
                            callBack.onError("Something went wrong! Please try again.");
                        }


                    }
                });
    }


    /**
     * Sends a gratitude mail; no token is passed. Status handling matches sendCareerReportEmail: 1
     * is success, any other status gets the fixed message, and a null status gets getError().
     * Failures in the request itself are reported through onCatch.
     */
    public Subscription SendGratitudeMailToFriend(SendGratitudeModel sendGratitudeModel, final SendGratitudeCallBack callBack) {

        return networkService.gratitudeToOthers(sendGratitudeModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SendEmailModel>>() {
                    @Override
                    public Observable<? extends SendEmailModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<SendEmailModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onCatch();
                    }

                    @Override
                    public void onNext(SendEmailModel response) {

                        // The reply is sorted with the same three-way check as
                        // sendCareerReportEmail; a null reply also falls back to the fixed
                        // message.
                        if (response != null) {
                            if (response.getStatus() != null) {
                                if (response.getStatus() == 1)
                                    callBack.onSuccess(response);
                                else
                                    callBack.onError("Something went wrong! Please try again.");
                            } else
                                callBack.onError(response.getError());
                        } else {
                            callBack.onError("Something went wrong! Please try again.");
                        }


                    }
                });
    }



    /**
     * Posts feedbackModel under id with no token. It reuses CorporateWellbeingReportModel and its
     * callback, so results arrive through the same onSuccess and fixed-marker onSuccessError as
     * getCorporateWellBeingCategoryReport.
     */
    public Subscription sendfeedbackdatatoserver(String id, FeedbackModel feedbackModel, final CorporateWellbeingReportCallBack callBack) {

        return networkService.sendfeedbackdata(id, feedbackModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CorporateWellbeingReportModel>>() {
                    @Override
                    public Observable<? extends CorporateWellbeingReportModel> call(Throwable t) {
                        return Observable.error(t);
                    }
                })
                .subscribe(new Subscriber<CorporateWellbeingReportModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response().errorBody() != null) {
                                try {
                                    callBack.onError(new NetworkError(e));
                                } catch (IllegalStateException t) {
                                    t.printStackTrace();
                                }

                            }
                        } else {
                            e.printStackTrace();
                            callBack.onError(new NetworkError(e));
                        }
                    }

                    @Override
                    public void onNext(CorporateWellbeingReportModel response) {
                        // Like the corporate category report, a missing success value yields the
                        // fixed marker and not any text from the server.
                        if (response.getSuccess() != null)
                            callBack.onSuccess(response);
                        else
                            callBack.onSuccessError("###Error###");

                    }
                });
    }


    /*------------------------------------------------------------------CAllBacks----------------------------------------------------------------*/


    public interface GetNSmilesAssessmentQuestionCallBack {
        /**
         * onSuccess gets a reply whose success value is non-null. onSuccessError gets that reply's
         * errors text, and onError gets request failures. All three run on the main thread.
         */
        void onSuccess(CorporateAssessModel response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }


    public interface GenerateReportCallBack {
        /**
         * Called by generateAssessmentReportApi with the same three-way split as the questionnaire
         * callback.
         */
        void onSuccess(CorporateSuccess response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }


    public interface GeneralWellBeingReportCallBack {
        void onSuccess(GeneralWellBeingModel response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }


    public interface GeneralWellBeingCategoryReportCallBack {
        void onSuccess(GeneralWellBeingCategoryModel response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }

    public interface CorporateWellbeingReportCallBack {
        /**
         * Implemented once but used by two methods, getCorporateWellBeingCategoryReport and
         * sendfeedbackdatatoserver. In both, onSuccessError receives only the fixed marker string.
         */
        void onSuccess(CorporateWellbeingReportModel response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }


    public interface RegistrationCallBack {
        /**
         * onSuccessError is called only when the reply carries non-null errors, so an
         * implementation may see neither reply method for a reply with both fields null.
         */
        void onSuccess(RegisterSuccess response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }


    public interface LoginCallBack {
        void onSuccess(LoginSuccess loginSuccess);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }

    public interface PaidStatusCallBack {
        /**
         * onSuccessError receives the PaidStatus getError() text.
         */
        void onSuccess(PaidStatus paidStatus);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }

    public interface NotificationGenderCallBack {
        /**
         * Has no reply-error method, so updateNotificationGender reports only an id-bearing reply
         * or a request failure.
         */
        void onSuccess(AlertNotificationSuccess alertNotificationSuccess);

        void onError(NetworkError e);
    }


    public interface EmployabilityReportCallBack {
        void onSuccess(EmployabilityReportModel result);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }

    public interface LifeReadynessOrPersonalAbilityCallBack {
        void onSuccess(LifeReadyCareerInterestModel result);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }


    public interface GenerateJobReportCallBack {
        /**
         * onSuccess is called only for a success flag that is exactly true. A false or null flag
         * goes to onSuccessError.
         */
        void onSuccess(JobSuccess response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }

    public interface LifereadynessReportCallBack {
        /**
         * Declares the same methods for the same model as LifeReadynessOrPersonalAbilityCallBack.
         */
        void onSuccess(LifeReadyCareerInterestModel response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }


    public interface CareerReportCallBack {
        void onSuccess(CareerSuccess response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }


    public interface MultipleIntelligencesCallBack {
        void onSuccess(MultipleIntelligencesSuccess response);

        void onSuccessError(String error);

        void onError(NetworkError e);
    }


    public interface ForgotCallBack {
        /**
         * forgotPassword calls only onSuccess and onError(String). The string it passes for every
         * failure is the same fixed message.
         */
        void onSuccess(ForgotPasswordModel result);

        void onSuccessError(String error);

        void onError(String e);
    }


    public interface ExamPressureStatusCallBack {
        void onSuccess(ExamPressureModel response);

        void onSuccessError(String error);


        void onError(NetworkError e);
    }

    public interface ExamPressureReportCallBack {
        void onSuccess(ExamPressureSuccess response);

        void onSuccessError(String error);


        void onError(NetworkError e);
    }

    public interface MultipleIntelligenceStatusCallBack {
        /**
         * onSuccess receives any non-null reply, with no success check. The study-planner,
         * concentration and student multiple-intelligence callbacks below follow the same rule.
         */
        void onSuccess(MultipleIntelligenceModel response);

        void onError(NetworkError e);
    }

    public interface StudyPlannerStatusCallBack {
        void onSuccess(StudyPlannerModel response);

        void onError(NetworkError e);
    }

    public interface ConcentrationStatusCallBack {
        void onSuccess(ConcentrationModel response);

        void onError(NetworkError e);
    }

    public interface WillPowerStatusCallBack {
        /**
         * Serves both getWillPowerStatus and getFeedbackstatus, so an implementation cannot tell
         * from the signature which request answered.
         */
        void onSuccess(WillPowerModel response);

        void onError(NetworkError e);
    }


    public interface StudentMultipleIntelleginceCallBack {
        void onSuccess(MultipleReportSuccessModel response);

        void onError(NetworkError e);
    }

    public interface StudentStudyPlannerReportCallBack {
        /**
         * onSuccess is called only when the report's success value is non-null; otherwise nothing
         * is called.
         */
        void onSuccess(StudyPlannerReportSuccess response);

        void onError(NetworkError e);
    }


    public interface WellBeingCategoryStatusCheckCallBack {
        /**
         * The journal, daily-practice and all-completed callbacks that follow behave the same way:
         * onSuccess needs a non-null reply with a non-null success value, and onError covers
         * request failures.
         */
        void onSuccess(WellBeingCategoryStatusModel response);

        void onError(NetworkError e);
    }


    public interface JournalCategoryStatusCallback {
        void onSuccess(JournalCategorySuccess response);

        void onError(NetworkError e);
    }


    public interface DailyPracticeStatusCallback {
        void onSuccess(CoachPracticeMainModel response);

        void onError(NetworkError e);
    }


    public interface WellBeingAllCompeltedCallBack {
        void onSuccess(AssessmentCompletedStatus response);

        void onError(NetworkError e);
    }


    public interface CareerDownloadPDFInterface {
        /**
         * onSuccess(fileName) follows a finished write. onError() covers a reply with no body, and
         * onCatch() covers exceptions from the request or the file write.
         */
        void onSuccess(String fileName);

        void onError();

        void onCatch();
    }


    public interface ReportMailCallBack {
        /**
         * onSuccess is for status 1 and onError(String) for other statuses or null replies.
         * onCatch covers any failed request.
         */
        void onSuccess(SendEmailModel response);

        void onError(String error);

        void onCatch();
    }

    public interface SendGratitudeCallBack {
        /**
         * Used by SendGratitudeMailToFriend with the same meaning for each method as
         * ReportMailCallBack.
         */
        void onSuccess(SendEmailModel response);

        void onError(String error);

        void onCatch();
    }

    public interface OverComeExamPaymentStatusCallBack {
        /**
         * This is the only callback here with its own onCompleted, and its onSuccess carries a
         * bare boolean rather than a reply model.
         */
        void onSuccess(boolean   b);

        void onError(NetworkError e);

        void onCompleted();
    }


}
