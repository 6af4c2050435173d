/*
 * Loads one page of users who praised an article through ArticlePraiseApi, passing itself as the
 * listener. Both public entry points check the network and, when offline, only show the
 * check-the-network message. Results are taken from service.getPraiseUsers() rather than from the
 * callback's arguments. hideLoading and showError are forwarded to the view.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.ArticlePraiseApi;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.PraiseUserView;
import com.solveno.mall_user_android.view.ResultView;

public class PraiseUserPresenter implements ResultView {
	private Context context;
	private PraiseUserView view;
	private ArticlePraiseApi service;

	public PraiseUserPresenter(Context context, PraiseUserView praiseUserView) {
		this.context = context;
		this.view = praiseUserView;
		service = new ArticlePraiseApi(context);
	}

	public void loadPraiseUsers(int page, String articleId) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			view.showMessage(context.getString(R.string.check_the_network));
		} else {
			// The view gets code 0 before the request starts; reloadPraiseUsers skips this step.
			view.onErrorCode(0);
			service.loadPraiseUsers(page, articleId, this);
		}
	}

	public void reloadPraiseUsers(int page, String articleId) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			view.showMessage(context.getString(R.string.check_the_network));
		} else {
			// Makes the same request as loadPraiseUsers with this presenter as listener, so
			// results reach the same onResult.
			service.loadPraiseUsers(page, articleId, this);
		}
	}

	@Override
	public void onResult(Object result, String msg, int code) {
		// The result, message and code are not used; the list shown is the one the API holds after
		// the request.
		view.showPraiseUsers(service.getPraiseUsers());
	}

	@Override
	public void onErrorCode(int code) {

	}

	@Override
	public void hideLoading() {
		view.hideLoading();
	}

	@Override
	public void showError(String msg) {
		view.showError(msg);
	}
}
