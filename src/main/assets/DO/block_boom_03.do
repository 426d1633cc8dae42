# block 3 destroyed, one-shot burst
texture /DO/tex/square.png
loop 0
emit 0
burst 10
rate 0
life 400
speed 2 5
angle 0 360
gravity 10
size 0.3 0.05
color FFCD2828 00CD2828
area 2 0.6
additive 0
follow 0
