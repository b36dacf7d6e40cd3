/*
 * Asks a server to create a SIP account with a POST to a fixed endpoint. The username, realm and
 * password travel as encoded path segments in that order. The HTTP status is turned into success
 * or an internal error code.
 */
package com.norbero.callmesdk.linphone;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.internalinterfaces.ICreateSipAccountService;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class CreateSipAccountService implements ICreateSipAccountService {
	private final String baseURL;
	private final IHTTPClient client;
	private static final String ENDPOINT = "/tool/callmeapi/private/create_sip_account_no_mail_confirm";

	public CreateSipAccountService(String baseURL, IHTTPClient client) {
		this.baseURL = baseURL;
		this.client = client;
	}

	public void create(String username, String password, String realm, Completion completion) {
		var url = this.baseURL + ENDPOINT + "/" + encodeSegment(username) + "/" + encodeSegment(realm) + "/" + encodeSegment(password);

		client.post(
			url,
			null,
			"",
			new IHTTPClient.Completion() {
				public void onSuccess(HTTPStatusCodes statusCode, String responseBody) {
					if (statusCode == HTTPStatusCodes.OK) {
						completion.onSuccess();
						return;
					}

					if (statusCode == HTTPStatusCodes.UNAUTHORIZED) {
						completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
						return;
					}

					// Any status other than OK or UNAUTHORIZED becomes INVALID_DATA; transport
					// failures arrive in onFailure and pass through unchanged.
					completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
				}

				public void onFailure(InternalSDKError error) {
					completion.onFailure(error);
				}
			}
		);
	}

	/**
	 * URLEncoder uses form encoding, where a space becomes "+". Swapping that for %20 keeps spaces
	 * valid in a path segment, while a literal "+" in the value is already encoded as %2B. UTF-8
	 * is a charset every Java platform must support.
	 */
	private static String encodeSegment(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
