/*
 * Maps a layout resource id to the binding class for that layout and binds an already inflated
 * view to it, passing the DataBindingComponent through. The single static method is a stateless
 * lookup: the caller supplies the view and the id it was inflated from, and gets back a
 * ViewDataBinding, or null when the id is not one of the listed layouts.
 */
package android.databinding;

import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.databinding.*;

/**
 * The map from each binding layout to its binding class, which the data binding compiler would
 * generate: DataBindingUtil asks it for the binding of an inflated layout.
 */
class DataBinderMapper {

    /**
     * The view must be the root inflated from layoutId, because each case hands it to the bind
     * method of the class for that one layout.
     */
    static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // R.layout values must be compile-time constants for these case labels, and Java rejects
        // two cases with the same value, so every listed id maps to exactly one binding class; a
        // layout with no case here gets null.
        switch (layoutId) {
            case R.layout.activity_artical_details2:
                return ActivityArticalDetails2Binding.bind(view, component);
            case R.layout.activity_city_choice:
                return ActivityCityChoiceBinding.bind(view, component);
            case R.layout.activity_claim_after_sales:
                return ActivityClaimAfterSalesBinding.bind(view, component);
            case R.layout.activity_confirm_order:
                return ActivityConfirmOrderBinding.bind(view, component);
            case R.layout.activity_forget_pass:
                return ActivityForgetPassBinding.bind(view, component);
            case R.layout.activity_goods_details:
                return ActivityGoodsDetailsBinding.bind(view, component);
            case R.layout.activity_guide:
                return ActivityGuideBinding.bind(view, component);
            case R.layout.activity_input_veri_code:
                return ActivityInputVeriCodeBinding.bind(view, component);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, component);
            case R.layout.activity_login_code:
                return ActivityLoginCodeBinding.bind(view, component);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, component);
            case R.layout.activity_order_after_sales_details:
                return ActivityOrderAfterSalesDetailsBinding.bind(view, component);
            case R.layout.dialog_claim_sale_goods:
                return DialogClaimSaleGoodsBinding.bind(view, component);
            case R.layout.dialog_claim_sale_type2:
                return DialogClaimSaleType2Binding.bind(view, component);
            case R.layout.dialog_claim_sale_type:
                return DialogClaimSaleTypeBinding.bind(view, component);
            case R.layout.dialog_coupons_goods_detail:
                return DialogCouponsGoodsDetailBinding.bind(view, component);
            case R.layout.dialog_make_sure:
                return DialogMakeSureBinding.bind(view, component);
            case R.layout.dialog_resommend:
                return DialogResommendBinding.bind(view, component);
            case R.layout.dialog_update:
                return DialogUpdateBinding.bind(view, component);
            // Binding class names do not always mirror the layout name: fragment_find2_1 becomes
            // FragmentFind21Binding, and further down fragment_find2_more maps to
            // FragmentFindMoreBinding, so check the class when editing a case.
            case R.layout.fragment_find2_1:
                return FragmentFind21Binding.bind(view, component);
            case R.layout.fragment_find2_2:
                return FragmentFind22Binding.bind(view, component);
            case R.layout.fragment_find2_3:
                return FragmentFind23Binding.bind(view, component);
            case R.layout.fragment_find2:
                return FragmentFind2Binding.bind(view, component);
            case R.layout.fragment_find:
                return FragmentFindBinding.bind(view, component);
            case R.layout.fragment_find2_more:
                return FragmentFindMoreBinding.bind(view, component);
            case R.layout.fragment_main:
                return FragmentMainBinding.bind(view, component);
            case R.layout.fragment_shopcart:
                return FragmentShopcartBinding.bind(view, component);
            case R.layout.item_city_other:
                return ItemCityOtherBinding.bind(view, component);
            case R.layout.item_find_goods:
                return ItemFindGoodsBinding.bind(view, component);
            case R.layout.item_goods_options:
                return ItemGoodsOptionsBinding.bind(view, component);
            case R.layout.item_guide:
                return ItemGuideBinding.bind(view, component);
            case R.layout.item_rest:
                return ItemRestBinding.bind(view, component);
            case R.layout.item_special_event:
                return ItemSpecialEventBinding.bind(view, component);
            case R.layout.item_travel_big:
                return ItemTravelBigBinding.bind(view, component);
            case R.layout.item_travel:
                return ItemTravelBinding.bind(view, component);
            case R.layout.layout_title_bar:
                return LayoutTitleBarBinding.bind(view, component);
            // From here several activity_ layouts map to classes without the Activity prefix, e.g.
            // activity_pay_success to PaySuccessBinding and activity_regist to RegistBinding.
            case R.layout.activity_pay_success:
                return PaySuccessBinding.bind(view, component);
            case R.layout.activity_personal_mes_add:
                return PersonalMesAddBinding.bind(view, component);
            case R.layout.activity_product_details:
                return ProductDetailsBinding.bind(view, component);
            case R.layout.pw_add_avatar:
                return PwAddAvatarBinding.bind(view, component);
            case R.layout.pw_share_type:
                return PwShareTypeBinding.bind(view, component);
            case R.layout.activity_regist:
                return RegistBinding.bind(view, component);
            case R.layout.activity_set:
                return SetBinding.bind(view, component);
            case R.layout.activity_special_event:
                return SpecialEventBinding.bind(view, component);
            case R.layout.activity_webs:
                return WebsBinding.bind(view, component);
            // Any id not listed yields null rather than an exception, so callers have to check the
            // result.
            default:
                return null;
        }
    }
}
