/*
 * Holds the backend endpoint URLs as string constants, each built by appending a service path to
 * baseUrl; callers read a field and send their request to that address. Interface fields are
 * implicitly public static final, and every value here is a compile-time constant expression, so
 * the compiler copies the finished string into each class that uses it. A change to baseUrl
 * therefore reaches a caller only once that caller is recompiled.
 */
package com.mk.mktail.utils;

/**
 * @description: 接口地址
 */

public interface RequestUrl {

    /**
     * Root of every endpoint below, joined by plain concatenation, so it must not end with a slash
     * or each path would hold a double slash.
     */
    String baseUrl = "https://api.shop.example";
    /**
     * A separate host from baseUrl; none of the endpoint strings in this interface are built from
     * it.
     */
    String webUrl = "https://m.shop.example";
    //登录接口
    public  String login = baseUrl+"/user/login/login";
    //用户信息接口
    public  String info = baseUrl+"/user/login/info";
    //根据验证码登录接口
    public  String loginBySmsCode = baseUrl+"/user/login/loginBySmsCode";
    //退出接口
    public  String logout = baseUrl+"/user/login/logout";
    //刷新token
    public  String refresh = baseUrl+"/user/login/token/refresh";
    //切换/重新选择身份
    public  String switchSeller = baseUrl+"/user/login/switchSeller";
    /**
     * City, province and area lookups plus the logged-in user's saved addresses; adding and
     * updating an address are further down under addAddress and update.
     */
    public  String getAllCity = baseUrl+"/cart/address/getAllCity";
    public  String getAllProvince = baseUrl+"/cart/address/getAllProvince";
    public  String getAllAreas = baseUrl+"/cart/address/getAllAreas";
    public  String findListByLoginUser = baseUrl+"/cart/address/findListByLoginUser";
    public  String deleteAddress = baseUrl+"/cart/address/delete";
    /**
     * Refund-order endpoints all share the /order/refundOrder prefix, but they are spread through
     * the file, so search by prefix rather than by position.
     */
    public  String saveRefundOrder = baseUrl+"/order/refundOrder/saveRefundOrder";
    //获取用户名
    public  String name = baseUrl+"/user/login/name";
    public  String findBySpuId = baseUrl+"/page/goodsEvaluate/findBySpuId";

    /**
     * Two cart-add endpoints whose paths differ only by the trailing 2, so check the path when
     * choosing between them.
     */
    public  String addGoodsToCartList = baseUrl+"/cart/cart/addGoodsToCartList";
    public  String addGoodsToCartList2 = baseUrl+"/cart/cart/addGoodsToCartList2";

    public  String addUserCollect = baseUrl+"/userCollect/userCollect/addUserCollect";

    /**
     * Collect endpoints share /userCollect/userCollect; removal is delUserCollectByDataId below,
     * while addToCollect and isCollected belong to the separate college module.
     */
    public  String findUserCollectByTypeAndUserName = baseUrl+"/userCollect/userCollect/findUserCollectByTypeAndUserName";
    public  String getUserOtherData = baseUrl+"/personData/personData/getUserOtherData";

    public  String getGoodsCollectCountAndSellersCollectCount = baseUrl+"/userCollect/userCollect/getGoodsCollectCountAndSellersCollectCount";
    public  String findSellerId = baseUrl+"/order/refundOrder/findSellerId";
    public  String findOrderDetail = baseUrl+"/order/orderManager/findOrderDetail";
    public  String getSellerDesc = baseUrl+"/seller/index/getSellerDesc";

    public  String delUserCollectByDataId = baseUrl+"/userCollect/userCollect/delUserCollectByDataId";
    public  String findOrderByUsernameAndStatus = baseUrl+"/cart/order/findOrderByUsernameAndStatus";
    public  String findTransactionByUser = baseUrl+"/message/findTransactionByUser";

    public  String findGoodsContent = baseUrl+"/portal/content/findGoodsContent";
    public  String findNewGoods = baseUrl+"/seller/goods/findNewGoods";
    public  String findNewData = baseUrl+"/app/appController/findNewData";
    public  String findCartList = baseUrl+"/cart/cart/findCartList";
    public  String findThreeDGoodsByProductTypeIdAndName = baseUrl+"/seller/goods/findThreeDGoodsByProductTypeIdAndName";

    /**
     * Not the same endpoint as findBySellerId further down: this one is under /live/data, while
     * that one is under /tim.
     */
    public  String findLiveBySellerId = baseUrl+"/live/data/findBySellerId";
    public  String findProductTypeComboList = baseUrl+"/seller/productType/findProductTypeComboList";
    public  String findByContentId = baseUrl+"/portal/content/findByContentId";
    public  String getSellerInfo = baseUrl+"/seller/index/getSellerInfo";
    public  String findSellerThreeDData = baseUrl+"/3d/findSellerThreeDData";
    public  String getNavigationInfo = baseUrl+"/portal/content/getNavigationInfo";
    public  String findByCategoryId = baseUrl+"/portal/content/findByCategoryId";
    public  String findByCategoryIdInPersonCenter = baseUrl+"/personCenter/personCenter/findByCategoryIdInPersonCenter";
    public  String checkUserStatus = baseUrl+"/live/apply/checkUserStatus";
    public  String findByCategoryIdInSerach = baseUrl+"/search/itemsearch/findByCategoryIdInSerach";
    /**
     * findByUsername, findBySellerId and genSig all sit under /tim.
     */
    public  String findByUsername = baseUrl+"/tim/findByUsername";
    public  String findBySellerId = baseUrl+"/tim/findBySellerId";
    public  String search = baseUrl+"/search/itemsearch/search";
    public  String genSig = baseUrl+"/tim/genSig";

    //获取短信验证码
    public  String registerSms = baseUrl+"/portal/sms/registerSms";
    public  String updateStatus = baseUrl+"/order/orderManager/updateStatus";

    public  String findRefundOrder = baseUrl+"/order/refundOrder/findRefundOrder";

    public  String findDetail = baseUrl+"/order/refundOrder/findDetail";

    /**
     * findOrderId and findOrderId2 end in the same segment but live under different services,
     * orderManager and refundOrder.
     */
    public  String findOrderId = baseUrl+"/order/orderManager/findOrderId";
    public  String findOrderId2 = baseUrl+"/order/refundOrder/findOrderId";
    public  String findByRefundOrderId = baseUrl+"/order/refundOrder/findByRefundOrderId";
    public  String updateRefundMoneyStatus = baseUrl+"/order/refundOrder/updateRefundMoneyStatus";
    public  String confirmSendDelivery = baseUrl+"/order/refundOrder/confirmSendDelivery";
    public  String findLogisticsCompany = baseUrl+"/order/refundOrder/findLogisticsCompany";

    /**
     * Lives under /aliyun/oss.
     */
    public  String policy = baseUrl+"/aliyun/oss/policy";
    /**
     * checkUsername and findUserName both end in checkUsername but go to different modules,
     * /user/login here and /user/user for findUserName.
     */
    public  String checkUsername = baseUrl+"/user/login/checkUsername";
    public  String batchConfirmReceipt = baseUrl+"/order/orderManager/batchConfirmReceipt";
    public  String appFindPassword = baseUrl+"/user/login/appFindPassword";
    public  String addApplyLive = baseUrl+"/live/apply/add";
    public  String readMessage = baseUrl+"/message/readMessage";
    public  String findUserName = baseUrl+"/user/user/checkUsername";
    public  String addUser = baseUrl+"/user/user/add";
    public  String addToCollect = baseUrl+"/portal/college/addToCollect";

    public  String isCollected = baseUrl+"/portal/college/isCollected";

    public  String getVedios = baseUrl+"/portal/college/getVedios";

    /**
     * The field keeps the capital U exactly as the server path spells it.
     */
    public  String UpdateUser = baseUrl+"/personData/personData/UpdateUser";
    public  String getProjectsByPId = baseUrl+"/portal/college/getProjectsByPId";

    public  String deleteCartGood = baseUrl+"/cart/cart/deleteCartGood";
    public  String searchOrderByMap = baseUrl+"/cart/order/searchOrderByMap";
    public  String deleteCartGoodAll = baseUrl+"/cart/cart/deleteCartGoodAll";
    public  String getPosterOrStrongFactory = baseUrl+"/factory/getPosterOrStrongFactory";
    public  String getKdInfoByShipperCodeAndLogisticCode = baseUrl+"/order/kd/getKdInfoByShipperCodeAndLogisticCode";

    public  String getContent = baseUrl+"/factory/getContent";
    public  String updateCartNum = baseUrl+"/cart/cart/updateCartNum";
    public  String getQrCodeInfo = baseUrl+"/user/wxlogin/getQrCodeInfo";

    /**
     * Two payment endpoints under different prefixes: this one under /wxAppPay, userPayOrderForApp
     * under /aliPay.
     */
    public  String userPayOrder = baseUrl+"/wxAppPay/userPayOrder";
    public  String updateRefundOrderId = baseUrl+"/order/refundOrder/updateRefundOrderId";
    public  String getTransactionNoReadNum = baseUrl+"/message/getTransactionNoReadNum";

    public  String calculateShipping = baseUrl+"/page/goods/calculateShipping";
    public  String goodsToCalculateShipping = baseUrl+"/page/goods/goodsToCalculateShipping";
    public  String searchVedio = baseUrl+"/portal/college/searchVedio";

    public  String directAdd = baseUrl+"/cart/order/directAdd";
    /**
     * add and delete are order endpoints under /cart/order, despite their generic names.
     */
    public  String add = baseUrl+"/cart/order/add";

    public  String delete = baseUrl+"/cart/order/delete";

    public  String getGoodsEvaluateInfo = baseUrl+"/page/goodsEvaluate/getGoodsEvaluateInfo";
    public  String getGoodsGroup = baseUrl+"/page/goods/getGoodsGroup";
    public  String getMayAlsoLike = baseUrl+"/page/goods/getMayAlsoLike";
    public  String addAddress = baseUrl+"/cart/address/add";
    /**
     * update changes a saved address under /cart/address, not an order.
     */
    public  String update = baseUrl+"/cart/address/update";
    public  String getFeaturedItems = baseUrl+"/page/goods/getFeaturedItems";
    public  String saveList = baseUrl+"/page/goodsEvaluate/saveList";

    public  String getLiveInfoPortal = baseUrl+"/live/all/getLiveInfoPortal";
    public  String userPayOrderForApp = baseUrl+"/aliPay/userPayOrderForApp";
    public  String getPoster = baseUrl+"/portal/college/getPoster";
    public  String getOneProject = baseUrl+"/portal/college/getOneProject";
    public  String getNews = baseUrl+"/portal/college/getNews";
    public  String getHotPaper = baseUrl+"/portal/college/getHotPaper";
    /**
     * callBack and getQrCodeInfo share the /user/wxlogin prefix.
     */
    public  String callBack = baseUrl+"/user/wxlogin/callBack";

    public  String addWorkOrder = baseUrl+"/shop/work/addWorkOrder";


    /**
     * The field name is shorter than its path, which ends in getCollegePoster, so search by path
     * when matching server logs.
     */
    public  String college = baseUrl+"/portal/college/getCollegePoster";

}
