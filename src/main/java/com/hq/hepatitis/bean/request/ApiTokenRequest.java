package com.hq.hepatitis.bean.request;

/** Body of token/v1/api_token: the app asks for a token to send an SMS code. */
public class ApiTokenRequest {
}
