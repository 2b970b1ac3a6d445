package com.syvatia.shop2.service.cn;

public class Network_Monitor_Service {
}
