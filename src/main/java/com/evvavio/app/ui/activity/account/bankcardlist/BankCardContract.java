package com.evvavio.app.ui.activity.account.bankcardlist;

import com.evvavio.app.commom.mvp.BaseMVPActivity;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.entities.CgtBankCardDao;

import java.util.List;

/**
 * Contract interface for bank card list operations.
 * Defines the View and Presenter abstract classes that handle bank card loading.
 */
public interface BankCardContract {

    /**
     * View abstract class for showing bank card data.
     * @param <P> The type of presenter associated with this view
     */
    abstract class View<P extends BankCardPresenter> extends BaseMVPActivity<P> {

        /**
         * Call to show the list of bank cards to the user.
         */
        abstract void showBankCards(List<CgtBankCardDao> bankCards);

        /**
         * Call to show an error to the user.
         * @param errorMsg  The error description
         */
        abstract void showError(String errorMsg);

    }

    /**
     * Presenter abstract class for loading bank cards.
     */
    abstract class BankCardPresenter extends BasePresenter<BankCardContract.View> {

        /**
         * Loads the list of available bank cards.
         */
        abstract void loadBankCards();
    }

}
