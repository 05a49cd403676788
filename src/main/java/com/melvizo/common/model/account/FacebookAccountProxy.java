/*
 * Connects the game's account layer to the Facebook SDK session: it logs in and out, fetches the
 * user's profile, loads friend lists, posts open graph actions and shows request dialogs. Work
 * that touches the session is posted to the activity's UI thread. Results go back as game
 * notifications or through the caller's connection listener. The active Session is the shared
 * state: login installs sessionLoginCallback, which removes itself once the session opens, and
 * invite permission requests install invitePermissionCallback. For the give view, friend loading
 * chains two graph requests, app friends first and then invitable friends, and puts the app
 * friends at the head of the merged list.
 */
package com.melvizo.common.model.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelGlobalDataVO;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.OpenGraphUtil;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.GameUserVO;
import com.melvizo.common.vo.SocialUserData;
import com.melvizo.common.vo.friends.FriendToInviteVO;
import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Account proxy backed by the Facebook SDK session; the base class receives the proxy name, the
 * activity and FACEBOOK_OAUTH_TYPE.
 */
public class FacebookAccountProxy extends AccountBaseProxy
{        
	/* VARIABLES */
    private static final String FACEBOOK_OAUTH_TYPE = "1";
    /**
     * Sent as the "data" field of a request dialog so invites and gifts can be told apart;
     * inviteFriendsToApp picks one by its gift flag, and sendGiftToFriend always uses the gift
     * value.
     */
    public static final String REQUEST_DATA_INVITE = "req_type: 5";
    public static final String REQUEST_DATA_GIFT = "req_type: 6";
    private static final String TAG = "FacebookAccountProxy";
    /**
     * Read permissions asked for on login by openFBRequest. PUBLISH_PERMISSIONS gates open graph
     * posts and INVITABLE_PERMISSIONS gates friend loading; requestPermissions chooses the read or
     * publish path by which of these lists the request contains.
     */
    private static final List<String> LOGIN_PERMISSIONS = Arrays.asList("user_birthday", "email");
    private static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");
    private static final List<String> INVITABLE_PERMISSIONS = Arrays.asList("user_friends");
    
    /**
     * Bundle handed in with the context; loginProcess uses it only when no session is active, to
     * restore one before falling back to creating a fresh session.
     */
    private Bundle savedInstanceState;
    
    /**
     * Pixel sizes read once from dimension resources in the constructor and written into the
     * picture field of every friend graph query by createQuarryFields.
     */
    private int invitable_friend_image_width;
    private int invitable_friend_image_height;
    
    
    /* CONSTRUCTOR */
	public FacebookAccountProxy(String proxyName, ActivityContextVO contextVo)
	{
		super(proxyName, contextVo.getActivity(), FACEBOOK_OAUTH_TYPE);
		Logging.d(TAG, "facebook proxy created");
		this.savedInstanceState = contextVo.getBundle();
		this.invitable_friend_image_width = ResourceUtil.getDimensionPixelSize(getActivity(), "FacebookImageWidth");
		this.invitable_friend_image_height = ResourceUtil.getDimensionPixelSize(getActivity(), "FacebookImageHight");
	}

	
	/* METHODS */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) 
	{
		// Forwards the login or permission activity result to the active session so its pending
		// open or permission request can finish and fire its callbacks.
		Session session = Session.getActiveSession();
		session.onActivityResult(activity, requestCode, resultCode, data);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		// Stores the active session in the outgoing state so a later instance can get it back
		// through savedInstanceState and Session.restoreSession.
		Session.saveSession(Session.getActiveSession(), outState);
	}
	
	
	/**
	 * Chooses how to get an open session. It reuses an opened one, discards one that is closed or
	 * stuck opening, restores or creates one when none is active, then opens it for read.
	 * noActionNeeded makes sure only one path ends with a success notification or an open call.
	 * Any exception is printed and swallowed, so the game gets no failure notification from this
	 * method.
	 */
	private void loginProcess()
	{
		try
		{
			boolean noActionNeeded = false; // set when no further opening step is needed

			Session session = Session.getActiveSession();
			/**
			 * If the session is opened -> remove the login callback and send success notification
			 */
			if ( session != null && session.isOpened() )
			{
				Logging.i(TAG, "session is NOT null and OPENED: " + session.getState());
				// The session is already open, so the login callback is no longer needed and
				// success is reported at once.
				session.removeCallback(sessionLoginCallback);
				AccountProxyFactory.saveLastUsedAccount(TAG);
				sendGameNotification("account_login_ok");
				noActionNeeded = true;
			}
			/**
			 * Session is closed or in "opening" state -> close it and clear active session
			 */
            else if ( session != null && (session.isClosed() || session.getState() == SessionState.OPENING) )
            {
                Logging.d(TAG, "session is NOT null and CLOSED: " + session.getState());
                // Clearing both the token and the active session sends control into the null
                // branch below to build a new session; an OPENING session is dropped too, so its
                // earlier open attempt is not resumed.
                session.closeAndClearTokenInformation();
                Session.setActiveSession(null);
                session = null;
            }
            
            /**
             * No active session: restore it from the saved instance state
             * or create a new one, and open it if a token is already loaded
             */
            if ( !noActionNeeded && session == null)
            {
            	Logging.d(TAG, "session IS null");
				if (savedInstanceState != null)
				{
					// Restoring is tried only while savedInstanceState is set; a null result falls
					// through to creating a new session.
					session = Session.restoreSession(getActivity(), null, null, savedInstanceState);
					Logging.d(TAG, "restoreSession: " + (session == null ? "null" : session.getState()));
				}
				
				if (session == null)
				{
					session = new Session(getActivity());
					Logging.d(TAG, "create new session: " + session.getState());
				}
				
				Session.setActiveSession(session);
				// A session created from a cached token can be opened without showing login, so
				// openFBRequest is called directly.
				if (session.getState() == SessionState.CREATED_TOKEN_LOADED)
            	{
            		Logging.d(TAG, "openForRead: " + session.getState());
            		openFBRequest(session);
            		noActionNeeded = true;
            	}
            }
            
            /**
             * No other options but to open 
             * a new session with permissions request
             */
            if( !noActionNeeded )
			{
            	// A session that is neither opened nor closed, such as a fresh created one, is
            	// opened with the login permissions; otherwise the SDK helper opens a new active
            	// session with login UI allowed.
            	if (!session.isOpened() && !session.isClosed())
            	{
            		Logging.d(TAG, "!session.isOpened() && !session.isClosed() openForRead: " + session.getState());
            		openFBRequest(session);
            	} 
            	else 
            	{
            		Logging.d(TAG, "openActiveSession: " + session.getState());
            		Session.openActiveSession(getActivity(), true, sessionLoginCallback);
            	}
			}
		}
		catch (FacebookException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Opens the session for read with sessionLoginCallback attached, asking only for login
	 * permissions not yet granted or declined. Example: granted [email] and declined [] give a
	 * request for [user_birthday]. When all login permissions are already granted, or all
	 * declined, no permission list is set on the request.
	 */
	private void openFBRequest(Session session) 
	{
		Session.OpenRequest openRequest = new Session.OpenRequest(getActivity());

        // List of session permissions
        List<String> sessionPermissions = new ArrayList<String>(session.getPermissions());
        // Copies keep the removals below from changing the session's own lists.
        List<String> sessionDeclinedPermissions = new ArrayList<String>(session.getDeclinedPermissions());
        List<String> permissions = new ArrayList<String>(LOGIN_PERMISSIONS);

        // Check if login permissions already granted or declined
        if (!(sessionPermissions.containsAll(LOGIN_PERMISSIONS) ||
        		sessionDeclinedPermissions.containsAll(LOGIN_PERMISSIONS))) 
        {
            // Remove those session permissions from the request
            permissions.removeAll(sessionPermissions);
            permissions.removeAll(sessionDeclinedPermissions);
            // An empty remainder leaves the request's permissions unset rather than setting an
            // empty list.
            if( !permissions.isEmpty() )
            {
            	openRequest.setPermissions(permissions);
            }
        }
		
        session.openForRead(openRequest.setCallback(sessionLoginCallback));
	}
	
	
	/**
	 * Login state listener. On an opened or token updated state it detaches itself, records this
	 * account as last used and reports success. On a failed login it wipes the token, clears the
	 * saved account type and reports failure. Other states, such as opening, are ignored.
	 */
	private Session.StatusCallback sessionLoginCallback = new Session.StatusCallback() 
	{
		@Override
		public void call(Session session, SessionState state, Exception exception)
		{
			Logging.d(TAG, "at facebook account manager sessionLoginCallback: session state = " + state);
			if (state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED)
            {
				session.removeCallback(this);
				AccountProxyFactory.saveLastUsedAccount(TAG);
				sendGameNotification("account_login_ok");
            } 
			else if (state == SessionState.CLOSED_LOGIN_FAILED) 
			{
                session.closeAndClearTokenInformation();
                AccountProxyFactory.clearAccountType();
                sendGameNotification("account_login_failed");
            }
		}
	};


	@Override
	public void doLogin()
	{
		// Login runs on the UI thread because it may start the SDK login activity.
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				loginProcess();
			}
		});
	}


	@Override
	public void doLogout()
	{
		// Only a session that is not yet closed is torn down; the invite permission listener is
		// detached and the app friends callback dropped before the token is cleared.
		Session session = Session.getActiveSession();
		if ( session != null && !session.isClosed() )
		{
			session.removeCallback(invitePermissionCallback);
			// Once this field is null, appFriendsRequest skips both of its callbacks for later
			// give view requests.
			onAppFriendsRequestFinished = null;
			session.closeAndClearTokenInformation();
			Session.setActiveSession(null);
		}
	}

	
	@Override
	public String getAccessToken()
	{
		Session session = Session.getActiveSession();
		if(session == null)
		{
			// With no active session the result is an empty string rather than null.
			return "";
		}
		return session.getAccessToken();
	}

	
	/**
	 * Fetches the signed-in user's profile with the active session and stores it as
	 * SocialUserData. Success needs an "id" field; name, birthday, gender and email default to
	 * empty strings. Any response error, a missing id or a null graph object clears the token and
	 * sends the user data failed notification.
	 */
	private void userDataProcess()
	{
		Request.executeBatchAsync(Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback()
		{
			@Override
			public void onCompleted(GraphUser user, Response response)
			{
				if (response != null && response.getError() == null)
				{
					Logging.i(TAG, "request me response: " + response.toString());
					GraphObject graphObject = response.getGraphObject();

					try
					{
						JSONObject object = graphObject.getInnerJSONObject();
						String id = object.getString("id");
						String name = object.optString("name", "");
						String birthday = object.optString("birthday", "");
						String gender = object.optString("gender", "");
						String email = object.optString("email", "");

						// User data is stored before the notification so listeners can read it
						// right away.
						setUserData(new SocialUserData(id, name, birthday, gender, email, getAuthType()));
						sendGameNotification("request_user_data_received");
					}
					catch (Exception error)
					{
						Logging.d(TAG, error.getMessage());
						Session.getActiveSession().closeAndClearTokenInformation();
						sendGameNotification("managed_dialog_request_user_data_failed");
					}

				}
				else
				{
					Logging.i(TAG, "request me error: " 
							+ (response == null ? " response is null" 
							: (response.getError() == null ? "error null(?)" 
							: response.getError().getErrorMessage())));
					Session.getActiveSession().closeAndClearTokenInformation();
					sendGameNotification("managed_dialog_request_user_data_failed");
				}
			}
		}));
	}

	
	@Override
	public void requestUserData()
	{
		// The request is built and its batch started on the UI thread; the profile arrives later
		// in the callback.
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				userDataProcess();
			}
		});
	}


	@Override
	public boolean isSocial()
	{
		return true;
	}


	@Override
	public URL getImageUrl(float width, float height)
	{
		// The picture path is built from the stored user id, so user data must already be set
		// through requestUserData.
		String url = NetUtil.buildFacebookPreGraphProfilePicturePath(getUserData().getId());
		// Sizes are truncated to whole pixels, e.g. 120.9 becomes 120.
		return NetUtil.getFacebookProfilePictureUrl(url, (int) width, (int) height);
	}


	@Override
	public void requestFriendsToInvite(final boolean isGiveView, final HttpConnectionManager.IConnectionListener connectionListener)
	{
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Without user_friends no list is loaded. The grant or decline is reported through
				// invitePermissionCallback instead, and the caller must ask again afterwards.
				if ( hasPermissions(INVITABLE_PERMISSIONS) )
				{
					// The give view first loads friends who use the app, then invitable friends
					// through onAppFriendsRequestFinished; other views load only invitable
					// friends.
					if ( isGiveView )
					{
						FacebookAccountProxy.this.appFriendsRequest(onAppFriendsRequestFinished, connectionListener);
					}
					else
					{
						FacebookAccountProxy.this.inviteFriendsRequest(connectionListener, null, isGiveView);
					}
				}
				else
				{
					FacebookAccountProxy.this.requestPermissions(INVITABLE_PERMISSIONS);
				}
			}
		});
	}

	
	/**
	 * Second step of the give view chain. On success the app friends go to inviteFriendsRequest to
	 * be placed ahead of invitable friends. On failure invitable friends load alone, with the give
	 * view flag cleared so no merge is attempted.
	 */
	private OnAppFriendsRequestFinished onAppFriendsRequestFinished = new OnAppFriendsRequestFinished()
	{
		@Override
		public void onFinished( final HttpConnectionManager.IConnectionListener connectionListener, final List<FriendToInviteVO> appFriends)
		{
			FacebookAccountProxy.this.inviteFriendsRequest(connectionListener, appFriends, true);
		}
		@Override
		public void onDataFailed( final HttpConnectionManager.IConnectionListener connectionListener, final String errorMessage)
		{
			Logging.e(TAG, "Loading facebook app friends failed " + errorMessage);
			FacebookAccountProxy.this.inviteFriendsRequest(connectionListener, null, false);
		}
	}; 

	
	/**
	 * Callback pair used by appFriendsRequest to hand back either the app friends list or an error
	 * message, together with the caller's listener.
	 */
	private interface OnAppFriendsRequestFinished
	{
		void onFinished(HttpConnectionManager.IConnectionListener connectionListener, List<FriendToInviteVO> appFriends);
		void onDataFailed( HttpConnectionManager.IConnectionListener connectionListener, String errorMessage);
	}

	
	/**
	 * Loads friends who already use the app. onFinish is called only when a "data" array is
	 * present, and onDataFailed when the graph object is null. A null response or missing array
	 * ends silently with no callback.
	 */
	private void appFriendsRequest( final OnAppFriendsRequestFinished onFinish,  final HttpConnectionManager.IConnectionListener connectionListener )
	{
		// The fields parameter limits each friend to a first name and a picture sized from the
		// dimension resources.
		Bundle params = createQuarryFields();
		Request request = new Request(Session.getActiveSession(), "me/friends", params,null,
			new Request.Callback()
			{
				@Override
				public void onCompleted(Response response)
				{
					if (response != null)
					{
						final GraphObject graphObject = response.getGraphObject();
						
						if (graphObject != null)
						{
							JSONObject jos = graphObject.getInnerJSONObject();
							try
							{
								JSONArray array = jos.optJSONArray("data");
								if ( array != null)
								{
									int length = array.length();
									final List <FriendToInviteVO> appFriends= new ArrayList<FriendToInviteVO>(length);
									for (int i = 0; i < length; i++)
									{
										JSONObject json_obj = array.getJSONObject(i);
										String id = json_obj.optString("id");
										String name = json_obj.optString("first_name");
										// A friend without a picture keeps an empty URL; the
										// parsing error is logged and the friend is still added.
										String pictureUrl = "";
										try {
											JSONObject js_picture = json_obj.getJSONObject("picture");
											JSONObject js_data = js_picture.getJSONObject("data");
											pictureUrl = js_data.getString("url");
										} catch (Exception e) {
											ErrorUtils.showStackTrace(e);
										}
										appFriends.add(new FriendToInviteVO(id,name,
												NetUtil.buildFacebookGraph2ProfilePicturePath(pictureUrl)));
									}
									
							        // Sorting happens before the callback so the app friends block
							        // reaches the merge already ordered.
							        sortFriendsListByName(appFriends);
							        if (onFinish != null)
							        {
							        	onFinish.onFinished(connectionListener, appFriends);
							        }
								}
								
							} 
							catch (Exception e) 
							{
								ErrorUtils.showStackTrace(e);
								if (onFinish != null)
								{
									onFinish.onDataFailed(connectionListener, e.getMessage());
								}
							}
						}
						else if (onFinish != null)
						{
							onFinish.onDataFailed(connectionListener, String.valueOf(response.getError()));
						}
					}
				}
			});

		Request.executeBatchAsync(request);
	}


	/**
	 * Loads friends who can be invited and hands the sorted list to the connection listener. With
	 * isGiveView set, appFriends are inserted at the front, e.g. app [Ann, Bob] and invitable
	 * [Cal, Dee] give [Ann, Bob, Cal, Dee]. A null response or a missing "data" array ends with no
	 * listener call.
	 */
	private void inviteFriendsRequest( final HttpConnectionManager.IConnectionListener connectionListener, final List<FriendToInviteVO> appFriends, final boolean isGiveView)
	{
		Bundle params = createQuarryFields();
		Request request = new Request(Session.getActiveSession(), "me/invitable_friends", params,null,
			new Request.Callback()
			{
				@Override
				public void onCompleted(Response response)
				{
					if (response != null)
					{
						final GraphObject graphObject = response.getGraphObject();
						
						if (graphObject != null)
						{
							JSONObject jos = graphObject.getInnerJSONObject();
							try
							{

								JSONArray array = jos.optJSONArray("data");
								if ( array != null)
								{
									int length = array.length();
									List <FriendToInviteVO> list = new ArrayList<FriendToInviteVO>(length);

									for (int i = 0; i < length; i++)
									{
										JSONObject json_obj = array.getJSONObject(i);
										String id = json_obj.optString("id");
										String name = json_obj.optString("first_name");
										String pictureUrl = "";
										try
										{
											JSONObject js_picture = json_obj.getJSONObject("picture");
											JSONObject js_data = js_picture.getJSONObject("data");
											pictureUrl = js_data.getString("url");
										} catch (Exception e) {
											ErrorUtils.showStackTrace(e);
										}
										list.add(new FriendToInviteVO(id,name,
												NetUtil.buildFacebookGraph2ProfilePicturePath(pictureUrl)));
									}
							        sortFriendsListByName(list);

							          if (isGiveView)
							          {
							        	  // Inserted after sorting, so app friends stay a separate
							        	  // block ahead of the sorted invitable friends.
							        	  list.addAll(0, appFriends);
							          }
							          // Send data in callBack
							          if (connectionListener != null)
							          {
							        	  connectionListener.onDataReady(list);
							          }
								}
							} 
							catch (Exception e) 
							{
								ErrorUtils.showStackTrace(e);
								if (connectionListener != null)
								{
									// Any parsing or merge error reports failure with the
									// exception message.
									connectionListener.onDataFailed(e.getMessage());
								}
							}
						}
						else if (connectionListener != null)
						{
							// A null graph object reports the response error as text, which is
							// "null" when there is none.
							connectionListener.onDataFailed(String.valueOf(response.getError()));
						}
					}
				}
			});

		Request.executeBatchAsync(request);
	}


	/**
	 * Posts an open graph action only when game user data is loaded and the publish permission is
	 * held. The user id, token, name and experience are read on the calling thread; the permission
	 * check and send run on the UI thread. Without the permission, askForPermission decides
	 * between requesting it and skipping silently, and the action is not retried after a grant.
	 */
	private void openGraphPost(final int typeCode, final Bundle extraMessages, final boolean askForPermission) 
	{
		GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
		if ( gameUserProxy == null )
		{
			return;
		}
		// The instanceof test also returns early when the game user value is null.
		if ( !(gameUserProxy.getGameUserVo() instanceof GameUserVO) )
		{
			return;
		}
		final long playerExperience = gameUserProxy.getGameUserVo().getExperience();
		final String user = getUserData().getId();
		final String accessToken = getAccessToken();
		final String userName = getUserData().getName();
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(hasPermissions(PUBLISH_PERMISSIONS)) 
				{
					OpenGraphUtil.sendActionData(
							postActionVendor, user, accessToken, userName, playerExperience, typeCode, extraMessages, askForPermission);
				} 
				else if (askForPermission) 
				{
					requestPermissions(PUBLISH_PERMISSIONS);
				}
			}
		});
	}


	@Override
	public void shareAction(int typeCode, Bundle extraMessages) 
	{
		// Sharing asks for a missing publish permission, while postAction skips the post instead.
		openGraphPost(typeCode, extraMessages, true);
	}

	@Override
	public void postAction(int typeCode, Bundle extraMessages) 
	{
		openGraphPost(typeCode, extraMessages, false);
	}

	 
	 /**
	  * Opens a request dialog to one user with invite or gift data, then records the title,
	  * message and action in the shared analytics data and tracks a requested event. Tracking
	  * happens as soon as the dialog is shown, before the user acts; the successful event comes
	  * from sendGift.
	  */
	 @Override
	public void inviteFriendsToApp(boolean gift, Activity context, String userId, HttpConnectionManager.IConnectionListener connectionListener)
	 {
		final String title = ResourceUtil.getString(context, "appfriends_invite_facebook_title");
		final String message = ResourceUtil.getString(context, "appfriends_invite_facebook_message");
		
		Bundle partialParams = new Bundle();

		context.getResources();
		partialParams.putString("to", userId);
		partialParams.putString("title", title);
		partialParams.putString("message", message);
		
		if ( gift )
		{
			partialParams.putString("data", FacebookAccountProxy.REQUEST_DATA_GIFT);
		}
		else
		{
			partialParams.putString("data", FacebookAccountProxy.REQUEST_DATA_INVITE);
		}
	 	partialParams.putString("frictionless", "1");
	 	sendGift(partialParams, context, connectionListener);
		
		// The mixpanel proxy is cast and used without a null check, so it must be registered
		// before this is called.
		BaseMixpanelProxy mixpanelProxy = ((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy"));
		MixpanelGlobalDataVO mixpanelGlobalDataVO = mixpanelProxy.getMixpanelGlobalDataVO();
		mixpanelGlobalDataVO.setFBRequestTitle(title);
		mixpanelGlobalDataVO.setFBRequestMessage(message);
		mixpanelGlobalDataVO.setFBRequestAction("Invite Friend");
		
		sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.FB_Action_Requested));			
	 }

	
	@Override
	public void sendGiftToFriend(Activity context, String userId, String gift, HttpConnectionManager.IConnectionListener connectionListener) 
	{
		
		final String title = ResourceUtil.getString(context, "appfriends_send_gift_facebook_title");
		// The localized message is a format string that takes the gift name as its argument.
		final String message = String.format(
				ResourceUtil.getString(context, "appfriends_send_gift_facebook_message"), gift);
		
		Bundle partialParams = new Bundle();

		context.getResources();
		partialParams.putString("to", userId);
		partialParams.putString("title", title);
		partialParams.putString("message", message);
		partialParams.putString("data", FacebookAccountProxy.REQUEST_DATA_GIFT);
		partialParams.putString("frictionless", "1");

		sendGift(partialParams, context, connectionListener);

		BaseMixpanelProxy mixpanelProxy = ((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy"));
		MixpanelGlobalDataVO mixpanelGlobalDataVO = mixpanelProxy.getMixpanelGlobalDataVO();
		mixpanelGlobalDataVO.setFBRequestTitle(title);
		mixpanelGlobalDataVO.setFBRequestMessage(message);
		mixpanelGlobalDataVO.setFBRequestAction("Send Gift");

		sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.FB_Action_Requested));			
		
	}
	
	
	/**
	 * Shows the Facebook requests dialog with the active session and the given parameters. The
	 * listener gets the result bundle when a request is sent and an error message otherwise. The
	 * successful event is tracked only when a listener is given and a request id comes back.
	 */
	private void sendGift(Bundle partialParams, final Context context, final HttpConnectionManager.IConnectionListener friendToInviteListener)
	{
		WebDialog requestsDialog = (
		        new WebDialog.RequestsDialogBuilder(context, Session.getActiveSession(), partialParams))
		        .setOnCompleteListener(new WebDialog.OnCompleteListener() 
				{
					@Override
					public void onComplete(Bundle values, FacebookException error) 
					{
						// A null values bundle is reported as a failure. Success needs a
						// request id, and the failure message falls back to the literal "null"
						// when no error is given.
						if (values != null)
						{
							String requestId = values.getString("request");
							if (friendToInviteListener != null)
							{
								if (requestId != null)
								{
									sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.FB_Action_Successful));
									friendToInviteListener.onDataReady(values);
								}
								else if ( error != null)
								{
									friendToInviteListener.onDataFailed(error.getMessage());
								}
								else
								{
									friendToInviteListener.onDataFailed("null");
								}
							}
						}
						else if (friendToInviteListener != null)
						{
							friendToInviteListener.onDataFailed(error != null ? error.getMessage() : "null");
						}
					}
				})
		        .build();
		requestsDialog.show();
	}
	

	/**
	 * True only when an active session holds every listed permission. A missing session or
	 * permission list gives false, and an empty input list gives true whenever the session has a
	 * permission list.
	 */
	public boolean hasPermissions( List<String> permissions )
	{
		Session session = Session.getActiveSession();
		if ( session == null )
		{
			return false;
		}
		
		List<String> currentPermissions = session.getPermissions();
		if ( currentPermissions == null )
		{
			return false;
		}

        return currentPermissions.containsAll(permissions);
	}

	/**
	 * Publish permissions are checked first, and a list containing neither publish nor invitable
	 * permissions does nothing. Errors, such as having no active session, are printed and
	 * swallowed.
	 */
	public void requestPermissions( List<String> permissions )
	{
		try 
		{
			Session session = Session.getActiveSession();
			if ( permissions.containsAll(PUBLISH_PERMISSIONS) )
			{
				session.requestNewPublishPermissions(new Session.NewPermissionsRequest(getActivity(), permissions));
			}
			else if ( permissions.containsAll(INVITABLE_PERMISSIONS) )
			{
				session.requestNewReadPermissions(new Session.NewPermissionsRequest(getActivity(), permissions));
				// The listener stays on the session until doLogout removes it, so it reports on
				// each later state change of that session, not only on this request.
				session.addCallback(invitePermissionCallback);
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private Session.StatusCallback invitePermissionCallback = new Session.StatusCallback() 
	{
		
		@Override
		public void call(Session session, SessionState state, Exception exception) 
		{
			// The grant is judged from the session's permissions at each call, not from the state
			// or exception passed in.
			if(session.getPermissions().containsAll(INVITABLE_PERMISSIONS))
			{
				sendGameNotification("invite_friends_permission_granted");
			}
			else
			{
				sendGameNotification("invite_friends_permission_declained");
			}
		}
	};
	
	/**
	 * Sorts in place by name with String.compareTo, which is case sensitive: "Zed" sorts before
	 * "amy" because upper case letters have lower codes.
	 */
	private void sortFriendsListByName(List<FriendToInviteVO> friendsToInviteList) 
	{
			Collections.sort(friendsToInviteList, new Comparator<FriendToInviteVO>() 
			{
			    @Override
			    public int compare(FriendToInviteVO o1, FriendToInviteVO o2) 
			    {
			    	if  ( o1.getName().equals(o2.getName()) )
			    	{
			    		return 0;
			    	}
			    	return o1.getName().compareTo(o2.getName());
			    }
			});
	}


	/**
	 * Builds the fields parameter for friend queries, e.g. width 100 and height 80 give
	 * "first_name, picture.width(100).height(80)".
	 */
	private Bundle createQuarryFields()
	{
		Bundle params = new Bundle();
		params.putString("fields", 
				"first_name" 	
				+ ", picture.width(" 	+ this.invitable_friend_image_width 
				+ ").height(" 			+ this.invitable_friend_image_height + ")");
		return params;
	}
	
}
