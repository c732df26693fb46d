// Stand-in for the cloud SDK's com.bradavan.dtcloud.result.RegisterResult, which no registry
// serves. Gson also reads it from the REST replacement's answer to user/register.
package com.bradavan.dtcloud.result;

public class RegisterResult extends BaseResult {
}
